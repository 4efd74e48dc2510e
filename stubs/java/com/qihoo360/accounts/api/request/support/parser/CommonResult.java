package com.qihoo360.accounts.api.request.support.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the account SDK (not served): a reply's errno and errmsg.
 */
public class CommonResult {
    public int errorCode;
    public String errorMessage;
    public JSONObject json;

    public boolean parse(String content) {
        try {
            json = new JSONObject(content);
            errorCode = json.optInt("errno", -1);
            errorMessage = json.optString("errmsg");
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }
}
