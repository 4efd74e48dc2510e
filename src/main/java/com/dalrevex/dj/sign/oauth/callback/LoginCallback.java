package com.dalrevex.dj.sign.oauth.callback;

import com.qihoo360.accounts.api.request.model.UserTokenInfo;

import java.util.Map;

/**
 * What a third-party login tells the screen: onUserInfoReceived when the platform's user has an
 * account, onLoginSuccess when it has none yet and a mobile number must be bound to it.
 */
public interface LoginCallback {
    void onLoginStart(String platform, int code, Map<String, String> params);

    void onBindSuccess(String platform);

    void onBindRequired(String first, String second, String third, String fourth, String fifth);

    void onBindError(int errno, int errtype, String errmsg);

    void onUserInfoReceived(String platform, UserTokenInfo userTokenInfo);

    void onLoginSuccess(String accessToken, String openId, boolean needBind, String platform);

    void onLoginError(int errno, int errtype, String errmsg);

    void onAuthCancel(String platform);
}
