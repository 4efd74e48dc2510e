/*
 * Handles SMS-code login in two steps. loginWithSmsCode asks the account library to send a code to
 * the phone; sendSmsCode then logs in with the username and the received code through
 * LoginRequest.loginBySmsCode. Results from both steps come back to the callback methods here and
 * are posted as UserCenterMessage values on messageLiveData. verifyToken and captcha are shared:
 * once onError(String) or onImageSaved stores them, they change how the next code is sent and
 * which captcha id the login carries. loggingIn is set by sendSmsCode and cleared by
 * onTokenReceived, onImageSaved and onResponse.
 */
package com.dalrevex.dj.sign.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.sign.callback.LoginCallback;
import com.dalrevex.dj.sign.callback.ShareCallback;
import com.dalrevex.dj.sign.login2.PasswordLoginCallback;
import com.dalrevex.dj.sign.login2.SmsCodeCallback;
import com.dalrevex.dj.sign.message.UserCenterMessage;

import org.json.JSONObject;

/**
 * 用户中心，短信登录ViewModel
 */
public class SmsLoginViewModel extends AndroidViewModel implements LoginCallback, ShareCallback {
    /**
     * Created on the first sendSmsCode and reused; its user name is updated before each login.
     */
    private PasswordLoginCallback smsClient;
    private SmsCodeCallback accountHelper;
    private String verifyToken = "";
    private String captcha = "";
    private boolean loggingIn = false;
    private MutableLiveData<UserCenterMessage> messageLiveData = new MutableLiveData<>();

    public SmsLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserCenterMessage> getMessageLiveData() {
        return messageLiveData;
    }

    public void loginWithSmsCode(Context context, String phone, String vcode) {
        if (accountHelper == null) {
            accountHelper = SmsCodeCallback.create(context, this);
        }

        com.qihoo360.accounts.api.request.SmsCodeSender mSender = new com.qihoo360.accounts.api.request.SmsCodeSender.SmsCodeBuilder(context)
                .setConfig(com.qihoo360.accounts.api.request.support.ServerConfig.getDefault())
                .setCondition("0")
                .setScene("0")
                .setListener(accountHelper)
                .build();

        // 有验证 token 时直接用 token 发送
        if (TextUtils.isEmpty(verifyToken)) {
            // Without a token, phone is sent with the stored captcha id and vcode.
            mSender.sendSmsCode(phone, captcha, vcode);
        } else {
            mSender.sendSmsCodeWithToken(phone, verifyToken);
        }
    }

    public void sendSmsCode(Context context, String userName, String smsCode, String password) {
        if (smsClient == null) {
            smsClient = PasswordLoginCallback.create(context, this);
        }
        smsClient.setUserName(userName);
        // Set before the request so that a captcha image arriving for this attempt is toasted as
        // wrong when an id is already stored.
        loggingIn = true;
        new com.qihoo360.accounts.api.request.LoginRequest(context, com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(), smsClient)
                .loginBySmsCode(userName, smsCode, captcha, password,
                        "s",
                        "bool",
                        "qid,username,nickname,loginemail,head_pic,mobile");
    }

    /**
     * 收到短信验证 token，通知验证码已发送
     */
    @Override
    public void onError(String errorMsg) {
        // The stored token makes the next loginWithSmsCode take the sendSmsCodeWithToken path.
        verifyToken = errorMsg;
        UserCenterMessage message = new UserCenterMessage();
        message.isSendSuccess = true;
        messageLiveData.postValue(message);
    }

    @Override
    public void onTokenReceived(com.qihoo360.accounts.api.request.model.UserTokenInfo token) {
        //拿到登录信息后的操作
        UserCenterMessage message = new UserCenterMessage();
        message.isSuccess = true;
        message.userTokenInfo = token;
        messageLiveData.postValue(message);
        loggingIn = false;
    }

    /**
     * 需要图形验证码时回调方法
     *
     * @param bitmap 验证码图片
     * @param fid    验证码标记
     */
    @Override
    public void onImageSaved(Bitmap bitmap, String fid) {
        //需要验证码的话，判断验证码
        if (loggingIn && !TextUtils.isEmpty(captcha)) {
            ToastManager.getInstance().show("图形码错误");
        }

        captcha = fid;
        UserCenterMessage message = new UserCenterMessage();
        message.isShowCaptcha = true;
        message.bitmap = bitmap;
        messageLiveData.postValue(message);
        // Clearing the flag means only the first image in each attempt can trigger the toast.
        loggingIn = false;
    }

    @Override
    public void onResponse(int errno, int returnCode, String errorMessage, JSONObject jsonData, int totalCount) {
        UserCenterMessage message = new UserCenterMessage();
        // The library's errorMessage is posted unchanged.
        message.errorMsg = errorMessage;
        messageLiveData.postValue(message);
        loggingIn = false;
    }
}
