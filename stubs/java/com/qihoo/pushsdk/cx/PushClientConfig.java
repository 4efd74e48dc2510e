package com.qihoo.pushsdk.cx;

/**
 * Stand-in for the push SDK's settings (the SDK is a push service, not served): this version reads
 * the makers' click actions.
 */
public class PushClientConfig {
    public static boolean isSupportNewQs() {
        return true;
    }
}
