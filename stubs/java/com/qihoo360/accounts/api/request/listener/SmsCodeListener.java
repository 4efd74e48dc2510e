package com.qihoo360.accounts.api.request.listener;
import com.qihoo360.accounts.api.request.support.parser.SmsCodeResult;

/**
 * Stand-in for the account SDK (not served): what sending an SMS code brings.
 */
public interface SmsCodeListener {
    void onSuccess(SmsCodeResult result);

    void onError(int errno, int errtype, String errmsg);

    void onAccountFrozen();

    void onAccountBlocked();
}
