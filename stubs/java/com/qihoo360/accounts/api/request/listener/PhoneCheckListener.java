package com.qihoo360.accounts.api.request.listener;

/**
 * Stand-in for the account SDK (not served): whether a phone number is free.
 */
public interface PhoneCheckListener {
    void onSuccess();

    void onPhoneUsed();

    void onError(int errno, int errtype, String errmsg);
}
