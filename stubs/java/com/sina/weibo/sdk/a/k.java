package com.sina.weibo.sdk.a;

import java.util.UUID;

/**
 * Stand-in for the Weibo SDK's id helper (not served), under the name the app calls it.
 */
public class k {
    /** A new unique id for a message. */
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
