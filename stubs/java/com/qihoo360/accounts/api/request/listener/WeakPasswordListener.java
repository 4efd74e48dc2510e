package com.qihoo360.accounts.api.request.listener;

/**
 * Stand-in for the account SDK (not served): whether a password is strong enough.
 */
public interface WeakPasswordListener {
    void onSuccess();

    void onError(int errno, int errtype, String errmsg);
}
