package com.qihoo.socialize;

/**
 * Stand-in for the social sign-in SDK (not served).
 */
public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
