package com.qihoo360.accounts.api.request.listener;
import com.qihoo360.accounts.api.request.model.UserTokenInfo;

import org.json.JSONObject;

/**
 * Stand-in for the account SDK (not served): what a login brings: 5010 and 5011 are reported by onAccountFrozen and onAccountBlocked.
 */
public interface LoginListener {
    void onSuccess(UserTokenInfo tokenInfo);

    void onError(int errno, int errtype, String errmsg, JSONObject data);

    void onNeedEmailVerify(String email, String mailHostUrl);

    void onAccountFrozen();

    void onAccountBlocked();

    void onCaptchaError(int errorCode, String errmsg, JSONObject data);
}
