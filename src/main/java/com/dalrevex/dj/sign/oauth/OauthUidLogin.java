/*
 * Supplies the two hooks that OauthLogin calls with a platform's authorization map: credential
 * copies the uid and access token into a fresh parameter map, and userId names the user by that
 * same uid.
 */
package com.dalrevex.dj.sign.oauth;

import android.app.Activity;
import android.os.Bundle;

import com.dalrevex.dj.sign.oauth.callback.LoginCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Weibo's login: the user's uid and an access token.
 */
public class OauthUidLogin extends OauthLogin {
    public OauthUidLogin(Activity activity, Bundle extras, LoginCallback callback) {
        super(activity, extras, callback);
    }

    @Override
    Map<String, String> credential(Map<String, String> authorization) {
        // A key missing from authorization still gets an entry with a null value, because HashMap
        // accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("uid", authorization.get("uid"));
        params.put("access_token", authorization.get("access_token"));
        return params;
    }

    @Override
    String userId(Map<String, String> authorization) {
        return authorization.get("uid");
    }
}
