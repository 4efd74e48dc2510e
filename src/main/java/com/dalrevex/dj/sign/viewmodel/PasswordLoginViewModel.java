/*
 * Logs a user in with a username and password through the account library's LoginRequest and posts
 * each outcome as a UserCenterMessage on messageLiveData. One PasswordLoginCallback is created and
 * reused, and it routes results back to the LoginCallback methods here. A captcha id received in
 * onImageSaved is kept and sent with the next attempt. loggingIn marks an attempt in progress, so
 * that a repeated captcha image during it is reported as wrong.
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
import com.dalrevex.dj.sign.login2.PasswordLoginCallback;
import com.dalrevex.dj.sign.message.UserCenterMessage;
import com.dalrevex.sign_module.R;

import org.json.JSONObject;

/**
 * 用户中心，密码登录ViewModel
 */
public class PasswordLoginViewModel extends AndroidViewModel implements LoginCallback {
    private PasswordLoginCallback smsClient;
    /**
     * Starts null and is passed to loginByPassword as it is until onImageSaved sets it.
     */
    private String captcha;
    private boolean loggingIn = false;
    private MutableLiveData<UserCenterMessage> messageLiveData = new MutableLiveData<>();

    public PasswordLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserCenterMessage> getMessageLiveData() {
        return messageLiveData;
    }

    public void loginWithPassword(Context context, String userName, String password, String smsCode) {
        if (smsClient == null) {
            smsClient = PasswordLoginCallback.create(context, this);
        }
        // The user name is set on the shared callback before each request, so it matches the
        // current attempt.
        smsClient.setUserName(userName);
        // Set before the request goes out, so a captcha image for this attempt is checked against
        // any stored id.
        loggingIn = true;
        new com.qihoo360.accounts.api.request.LoginRequest(context, com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(), smsClient)
                .loginByPassword(userName, password, captcha, smsCode,
                        "s",
                        "bool",
                        "qid,username,nickname,loginemail,head_pic,mobile");
    }

    /**
     * 密码登录成功后回调方法
     *
     * @param token 用户登录信息
     */
    @Override
    public void onTokenReceived(com.qihoo360.accounts.api.request.model.UserTokenInfo token) {
        UserCenterMessage message = new UserCenterMessage();
        message.isSuccess = true;
        message.userTokenInfo = token;
        messageLiveData.postValue(message);
        loggingIn = false;
    }

    /***
     * 需要图形验证码时回调方法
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
        // From here on, later images are not toasted until loginWithPassword runs again.
        loggingIn = false;
    }

    @Override
    public void onResponse(int errno, int returnCode, String errorMessage, JSONObject jsonData, int totalCount) {
        UserCenterMessage message = new UserCenterMessage();
        // Every failure is shown with the fixed sign_login_error text; errno, returnCode and
        // errorMessage are not used.
        message.errorMsg = getApplication().getString(R.string.sign_login_error);
        messageLiveData.postValue(message);
        loggingIn = false;
    }
}
