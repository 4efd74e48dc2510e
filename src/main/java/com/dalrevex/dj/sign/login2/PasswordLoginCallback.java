/*
 * Adapts the accounts SDK's password-login listener to the app's LoginCallback. Call setUserName
 * before the login so that a success can stamp the account name onto the token. The instance
 * counts errtype 5009 failures, resets the count on success and reports it with every response. It
 * asks CaptchaLoader for a new image when the account is frozen or blocked, or after a non-network
 * error once a captcha has loaded, and forwards the image and token through onImageSaved.
 */
package com.dalrevex.dj.sign.login2;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalrevex.dj.sign.callback.LoginCallback;

import org.json.JSONObject;

public class PasswordLoginCallback implements com.qihoo360.accounts.api.request.listener.LoginListener {

    private LoginCallback callback;
    private Context context;
    private String userName;
    private int failureCount = 0;
    private String captchaToken = null;

    private PasswordLoginCallback(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static PasswordLoginCallback create(Context context, LoginCallback callback) {
        return new PasswordLoginCallback(context, callback);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void onSuccess(com.qihoo360.accounts.api.request.model.UserTokenInfo userTokenInfo) {
        userTokenInfo.account = userName;
        this.failureCount = 0;
        callback.onTokenReceived(userTokenInfo);
    }

    @Override
    public void onError(int errno, int errtype, String errmsg, JSONObject jsonObject) {
        // captchaToken is non-null only after a captcha has loaded with a token, so before that no
        // image is requested here; network errors never request one.
        if (captchaToken != null && !ErrorMessageResolver.isNetworkError(errtype)) {
            loadCaptcha();
        }
        // Only errtype 5009 counts; for example, two such errors followed by an errtype 20100
        // error report a count of 2.
        if (errtype == 5009) {
            ++this.failureCount;
        }
        String errorMsg = ErrorMessageResolver.getErrorMessage(context, errno, errtype, errmsg);
        callback.onResponse(errno, errtype, errorMsg, jsonObject, failureCount);
    }

    @Override
    public void onNeedEmailVerify(String errno, String errmsg) {
        callback.onResponse(0,0, "\u767b\u5f55\u5931\u8d25", null, failureCount);
    }

    @Override
    public void onAccountFrozen() {
        loadCaptcha();
    }

    @Override
    public void onAccountBlocked() {
        loadCaptcha();
    }

    @Override
    public void onCaptchaError(int errno, String errmsg, JSONObject jsonObject) {
        callback.onResponse(0,0, "\u767b\u5f55\u5931\u8d25", null, failureCount);
    }

    private void loadCaptcha() {
        CaptchaLoader.getInstance().loadCaptcha(context, (bitmap, token)
                -> onCaptchaLoaded(bitmap, token));
    }

    private void onCaptchaLoaded(Bitmap bitmap, String captchaToken) {
        this.captchaToken = captchaToken;
        this.callback.onImageSaved(bitmap, captchaToken == null ? "" : captchaToken);
    }
}
