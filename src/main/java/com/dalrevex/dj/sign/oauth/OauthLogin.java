/*
 * Listens for a social platform's authorization result. On completion it first calls onLoginStart,
 * then posts the subclass's credential plus fixed and extras-derived fields to the account server.
 * The parsed TokenLoginResult decides whether the callback gets onUserInfoReceived or
 * onLoginSuccess. Platform errors and cancels go straight to the callback, and no request is made
 * for them.
 */
package com.dalrevex.dj.sign.oauth;

import android.app.Activity;
import android.os.Bundle;

import com.dalrevex.dj.sign.oauth.callback.LoginCallback;
import com.dalrevex.dj.sign.oauth.model.TokenLoginResult;
import com.qihoo.socialize.SocializeException;
import com.qihoo.socialize.SocializeListener;
import com.qihoo360.accounts.api.request.GenericRequest;
import com.qihoo360.accounts.api.request.listener.GenericRequestListener;
import com.qihoo360.accounts.api.request.model.UserTokenInfo;
import com.qihoo360.accounts.api.request.support.ServerConfig;
import com.qihoo360.accounts.api.request.support.parser.GenericResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a platform's authorization to the account server (CommonAccount.oauthLogin) and tells the
 * callback who signed in, or that a mobile number must be bound first. Each platform gives its
 * own credential: see the subclasses.
 */
abstract class OauthLogin implements SocializeListener {
    private final Activity activity;
    private final Bundle extras;
    private final LoginCallback callback;

    OauthLogin(Activity activity, Bundle extras, LoginCallback callback) {
        this.activity = activity;
        this.extras = extras;
        this.callback = callback;
    }

    /** The platform's credential, as the account server's parameters. */
    abstract Map<String, String> credential(Map<String, String> authorization);

    /** The id of the platform's user, under which a bound mobile number is kept. */
    abstract String userId(Map<String, String> authorization);

    @Override
    public void onComplete(String platform, int code, Map<String, String> authorization) {
        callback.onLoginStart(platform, code, authorization);
        // Copied because a subclass may return an unmodifiable map. The keys put afterwards
        // replace any credential keys with the same names.
        Map<String, String> params = new HashMap<>(credential(authorization));
        params.put("platform", platform);
        params.put("skip_fill", "1");
        // Bundle.getString gives null for an absent key, so either value may be null here.
        params.put("head_type", extras.getString("user_head_icon_size"));
        params.put("fields", extras.getString("user_info_fields"));
        new GenericRequest(activity, ServerConfig.getDefault(), new GenericRequestListener() {
            @Override
            public void onSuccess(GenericResult result) {
                UserTokenInfo user = ((TokenLoginResult) result).getUserInfo();
                // When the server returns no user, the access token (or an empty string if absent)
                // and the subclass's user id are passed with the flag true. The flag marks the
                // case where a mobile number must be bound first.
                if (user == null) {
                    String token = authorization.get("access_token");
                    callback.onLoginSuccess(token == null ? "" : token, userId(authorization), true, platform);
                } else {
                    // The platform name is set on the user before the user is handed on.
                    user.platform = platform;
                    callback.onUserInfoReceived(platform, user);
                }
            }

            @Override
            public void onError(int errno, int errtype, String errmsg, GenericResult result) {
                callback.onLoginError(errno, errtype, errmsg);
            }
        }).requestWithParser("CommonAccount.oauthLogin", params, null, null, content -> {
            TokenLoginResult result = new TokenLoginResult();
            return result.parse(content) ? result : null;
        });
    }

    @Override
    public void onError(String platform, int code, SocializeException e) {
        // The platform's code goes in as errno, and errtype is always 0.
        callback.onLoginError(code, 0, e.getMessage());
    }

    @Override
    public void onCancel(String platform, int code) {
        // Only the platform is reported; no request is sent.
        callback.onAuthCancel(platform);
    }
}
