package com.qihoo360.accounts.api.request.support;

import android.content.Context;

/**
 * Stand-in for the account SDK (not served): the key parameter of readable passwords.
 */
public class PwdParamHelper {
    private String param;

    public void load(Context context) {
        param = context.getPackageName();
    }

    public String getParam() {
        return param;
    }
}
