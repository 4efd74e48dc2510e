/*
 * Adapts the accounts SDK's register listener to LoginCallback. A token goes to onTokenReceived,
 * and an error is turned into display text by ErrorMessageResolver and reported with no JSON and a
 * failure count of 0. Frozen-account events are ignored.
 */
package com.dalrevex.dj.sign.login2;

import android.content.Context;

import com.dalrevex.dj.sign.callback.LoginCallback;

public class QihooLoginCallback implements com.qihoo360.accounts.api.request.listener.RegisterListener {

    private Context context;
    private LoginCallback callback;
    private String userName;

    private QihooLoginCallback(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static QihooLoginCallback create(Context context, LoginCallback callback) {
        return new QihooLoginCallback(context, callback);
    }

    @Override
    public void onSuccess(com.qihoo360.accounts.api.request.model.UserTokenInfo userTokenInfo) {
        // The SDK's account value is kept unless a user name has been set.
        if (userName != null) userTokenInfo.account = userName;
        callback.onTokenReceived(userTokenInfo);
    }

    @Override
    public void onError(int errno, int errtype, String errmsg) {
        String errorMsg = ErrorMessageResolver.getErrorMessage(context, errno, errtype, errmsg);
        callback.onResponse(errno, errtype, errorMsg, null, 0);
    }

    @Override
    public void onAccountFrozen() {

    }
}
