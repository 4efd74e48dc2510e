package com.qihoo360.accounts.api.http.response;

/**
 * Stand-in for the account SDK (not served): a reply's body.
 */
public class ResponseHolder<T> {
    public T body;
}
