/*
 * Sends the authorization code as the only credential, and reports that same code as the user id
 * when the server returns no user.
 */
package com.dalrevex.dj.sign.oauth;

import android.app.Activity;
import android.os.Bundle;

import com.dalrevex.dj.sign.oauth.callback.LoginCallback;

import java.util.Collections;
import java.util.Map;

/**
 * WeChat's login: an authorization code, which the account server turns into the user.
 */
public class OauthCodeLogin extends OauthLogin {
    public OauthCodeLogin(Activity activity, Bundle extras, LoginCallback callback) {
        super(activity, extras, callback);
    }

    @Override
    Map<String, String> credential(Map<String, String> authorization) {
        // A missing code leaves a null value under "code". The singleton map cannot be changed, so
        // the base class copies it before adding its own keys.
        return Collections.singletonMap("code", authorization.get("code"));
    }

    @Override
    String userId(Map<String, String> authorization) {
        return authorization.get("code");
    }
}
