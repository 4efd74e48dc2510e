package com.qihoo360.accounts.api.request.listener;
import com.qihoo360.accounts.api.request.model.CaptchaData;

/**
 * Stand-in for the account SDK (not served): what a captcha request brings.
 */
public interface CaptchaListener {
    void onSuccess(CaptchaData captcha);

    void onError(int errorCode);
}
