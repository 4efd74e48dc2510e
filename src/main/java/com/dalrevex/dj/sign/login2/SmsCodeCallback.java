/*
 * Adapts the accounts SDK's SMS-code listener to ShareCallback. Success passes the result's vt
 * field to callback.onError. Any failure reports a fixed message with a count of 1 and drops the
 * server text. Frozen or blocked accounts load a captcha through the shared CaptchaLoader.
 */
package com.dalrevex.dj.sign.login2;

import android.content.Context;
import android.graphics.Bitmap;

import com.dalrevex.dj.sign.callback.ShareCallback;

public class SmsCodeCallback implements com.qihoo360.accounts.api.request.listener.SmsCodeListener {

    private Context context;
    private ShareCallback callback;

    private SmsCodeCallback(Context context, ShareCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static SmsCodeCallback create(Context context, ShareCallback callback) {
        return new SmsCodeCallback(context, callback);
    }

    @Override
    public void onSuccess(final com.qihoo360.accounts.api.request.support.parser.SmsCodeResult smsResult) {
        callback.onError(smsResult.vt);
    }

    @Override
    public void onError(int errno, int errtype, String errmsg) {
        callback.onResponse(errno, errtype, "\u77ed\u4fe1\u53d1\u9001\u5931\u8d25", null, 1);
    }

    @Override
    public void onAccountFrozen() {
        loadCaptcha();
    }

    @Override
    public void onAccountBlocked() {
        loadCaptcha();
    }

    private void loadCaptcha() {
        CaptchaLoader.getInstance().loadCaptcha(context, (bitmap, token)
                -> onCaptchaLoaded(bitmap, token));
    }

    private void onCaptchaLoaded(Bitmap bitmap, String captchaToken) {
        // A null token becomes "", so the callback never receives null for it.
        this.callback.onImageSaved(bitmap, captchaToken == null ? "" : captchaToken);
    }
}
