/*
 * Fetches an image captcha through the accounts SDK's CaptchaRequester and hands the decoded
 * bitmap and its token to one shared callback. A single process-wide instance holds the most
 * recent non-null callback and a loading flag, so overlapping requests collapse into one network
 * call. That call's result goes to whichever callback is stored when it arrives. A caller must
 * first pass a callback to loadCaptcha; after that, loadCaptchaForActivity and later calls may
 * pass null to reuse it.
 */
package com.dalrevex.dj.sign.login2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qihoo360.accounts.api.request.CaptchaRequester;
import com.dalrevex.base.activity.ActivityStack;

public class CaptchaLoader {

    /**
     * Holds the last non-null callback given to loadCaptcha; it is read again when a result
     * arrives rather than being captured per request.
     */
    private CaptchaCallback callback;

    /**
     * True while a request is in flight; both the success and the error path reset it so that the
     * next call can request again.
     */
    private boolean loading = false;

    public static CaptchaLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void loadCaptchaForActivity() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity != null) {
            loadCaptcha(activity, null);
        }
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * A null callback keeps the stored one, and with none stored the call does nothing. While a
     * request is pending, a new callback only changes who receives the pending result; no second
     * request is made.
     */
    public void loadCaptcha(Context context, CaptchaCallback callback) {
        if (callback != null)
            this.callback = callback;
        if (this.callback == null) return;
        if (!loading) {
            loading = true;
            CaptchaRequester captchaRequester = new CaptchaRequester(context, com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(),
                    new com.qihoo360.accounts.api.request.listener.CaptchaListener() {
                        @Override
                        public void onSuccess(final com.qihoo360.accounts.api.request.model.CaptchaData result) {
                            loading = false;
                            decodeCaptcha(result, CaptchaLoader.this.callback);
                        }

                        @Override
                        public void onError(final int err) {
                            loading = false;
                            // On any error code the current callback gets (null, null), the same
                            // signal a decode failure produces.
                            CaptchaCallback current = CaptchaLoader.this.callback;
                            if (current != null)
                                current.onFinish(null, null);
                        }
                    });
            captchaRequester.requestCaptcha();
        }
    }

    private void decodeCaptcha(com.qihoo360.accounts.api.request.model.CaptchaData result, CaptchaCallback callback) {
        byte[] imageBytes = result.image;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inSampleSize = 1;
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opt);
            // If the bytes do not decode, the exception is caught below and the callback gets a
            // null bitmap and a null token.
            bitmap.setDensity(240);
            callback.onFinish(bitmap, result.sc);
        } catch (Throwable e) {
            e.printStackTrace();
            if (bitmap == null && callback != null)
                callback.onFinish(null, null);
        }
    }


    private static class InstanceHolder {
        private static final CaptchaLoader INSTANCE = new CaptchaLoader();
    }

    public interface CaptchaCallback {
        void onFinish(Bitmap bitmap, String token);
    }
}
