/*
 * Plain holder for the results of user-center requests: success, send, captcha and has-account
 * flags, an error message, token info and a bitmap. Every flag starts false.
 */
package com.dalrevex.dj.sign.message;

import android.graphics.Bitmap;

import com.qihoo360.accounts.api.request.model.UserTokenInfo;

public class UserCenterMessage {
    public boolean isSuccess;
    public boolean isSendSuccess;
    public boolean isShowCaptcha;
    public boolean isHasAccount;
    public String errorMsg;
    public UserTokenInfo userTokenInfo;
    public Bitmap bitmap;

    public UserCenterMessage() {
        isSuccess = false;
        isSendSuccess = false;
        isShowCaptcha = false;
        isHasAccount = false;
    }
}
