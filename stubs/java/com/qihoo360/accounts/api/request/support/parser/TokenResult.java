package com.qihoo360.accounts.api.request.support.parser;

import com.qihoo360.accounts.api.request.model.UserTokenInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the account SDK (not served): a login's reply: the token, the user (under the key,
 * "user" by default) and the Q and T cookies that the server sets.
 */
public class TokenResult extends CommonResult {
    private final String key;
    public String token;
    public JSONObject data = new JSONObject();
    private JSONObject user = new JSONObject();
    private String q;
    private String t;

    public TokenResult() {
        this("user");
    }

    public TokenResult(String key) {
        this.key = key;
    }

    @Override
    public boolean parse(String content) {
        if (!super.parse(content)) {
            return false;
        }
        token = json.optString("token");
        data = json;
        JSONObject found = json.optJSONObject(key);
        if (found != null) {
            parseJson(found);
        }
        return true;
    }

    public void parseJson(JSONObject user) {
        if (user != null) {
            this.user = user;
        }
    }

    /** Takes Q and T from the Set-Cookie headers; false when either is missing. */
    public boolean parseHeaders(Map<String, String> headers) {
        String cookies = headers == null ? null : headers.get("set-cookie");
        if (cookies == null) {
            return false;
        }
        for (String cookie : cookies.split("\n")) {
            String pair = cookie.split(";")[0].trim();
            if (pair.startsWith("Q=")) {
                q = pair.substring(2);
            } else if (pair.startsWith("T=")) {
                t = pair.substring(2);
            }
        }
        return q != null && t != null;
    }

    public UserTokenInfo toTokenInfo(String account) {
        UserTokenInfo info = new UserTokenInfo();
        info.account = account;
        info.qid = user.optString("qid");
        info.nickname = user.optString("nickname");
        info.headPic = user.optString("head_pic");
        info.q = q;
        info.t = t;
        return info;
    }
}
