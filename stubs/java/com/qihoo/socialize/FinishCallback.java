package com.qihoo.socialize;

/**
 * Stand-in for the social sign-in SDK (not served).
 */
public interface FinishCallback {
    void onFinish();
}
