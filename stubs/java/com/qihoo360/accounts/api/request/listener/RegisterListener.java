package com.qihoo360.accounts.api.request.listener;
import com.qihoo360.accounts.api.request.model.UserTokenInfo;

/**
 * Stand-in for the account SDK (not served): what a registration brings.
 */
public interface RegisterListener {
    void onSuccess(UserTokenInfo tokenInfo);

    void onError(int errno, int errtype, String errmsg);

    void onAccountFrozen();
}
