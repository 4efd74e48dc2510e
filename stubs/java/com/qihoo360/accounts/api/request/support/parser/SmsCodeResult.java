package com.qihoo360.accounts.api.request.support.parser;

/**
 * Stand-in for the account SDK (not served): a sent SMS code's reply, with the token (vt) that a
 * later send may use in place of a captcha.
 */
public class SmsCodeResult extends CommonResult {
    public String vt;

    @Override
    public boolean parse(String content) {
        if (!super.parse(content)) {
            return false;
        }
        vt = json.optString("vt");
        return true;
    }
}
