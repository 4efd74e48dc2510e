package com.dalrevex.dj.sign.oauth.model;

import com.qihoo360.accounts.api.request.model.UserTokenInfo;
import com.qihoo360.accounts.api.request.support.parser.GenericResult;
import com.qihoo360.accounts.api.request.support.parser.TokenResult;

/**
 * The account server's reply to a third-party login: the user, when the platform's user has an
 * account, with the Q and T cookies of its headers.
 */
public class TokenLoginResult extends GenericResult {
    /**
     * Null when the reply names no user, that is, when a mobile number must be bound first.
     */
    public UserTokenInfo getUserInfo() {
        if (json == null || json.optJSONObject("user") == null) {
            return null;
        }
        TokenResult token = new TokenResult("user");
        token.parseJson(json.optJSONObject("user"));
        token.parseHeaders(getHeaders());
        return token.toTokenInfo(json.optJSONObject("user").optString("username"));
    }
}
