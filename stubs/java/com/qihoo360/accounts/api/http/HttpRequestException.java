package com.qihoo360.accounts.api.http;

/**
 * Stand-in for the account SDK (not served): a failed exchange and its SDK error code.
 */
public class HttpRequestException extends Exception {
    private final int errorCode;

    public HttpRequestException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
