/*
 * Drives phone registration with an SMS code: loginWithCode asks the account library to send a
 * code, and sendLoginSms checks the password's strength and, if that passes, registers the
 * account. Every result from the library comes back through the callback methods here, and each is
 * posted as a UserCenterMessage on messageLiveData for the screen to observe. verifyToken and
 * captcha are shared between calls: onImageSaved stores a captcha id and onError(String) stores a
 * token, and the next loginWithCode uses whichever applies.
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
import com.dalrevex.dj.sign.login2.ErrorMessageResolver;
import com.dalrevex.dj.sign.login2.QihooLoginCallback;
import com.dalrevex.dj.sign.login2.SmsCodeCallback;
import com.dalrevex.dj.sign.message.UserCenterMessage;

import org.json.JSONObject;

public class CodeLoginViewModel extends AndroidViewModel implements LoginCallback, ShareCallback {
    /**
     * Created on the first successful password check and reused by every later registration.
     */
    private com.qihoo360.accounts.api.request.RegisterRequest ticketClient;
    /**
     * Created on the first loginWithCode and reused for every later send.
     */
    private SmsCodeCallback accountHelper;
    /**
     * Both start empty and are filled only by the callbacks below; an empty verifyToken selects
     * the plain send path.
     */
    private String verifyToken = "";
    private String captcha = "";
    private MutableLiveData<UserCenterMessage> messageLiveData = new MutableLiveData<>();

    public CodeLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserCenterMessage> getMessageLiveData() {
        return messageLiveData;
    }

    public void loginWithCode(Context context, String phone, String vcode) {
        if (accountHelper == null) {
            accountHelper = SmsCodeCallback.create(context, this);
        }
        com.qihoo360.accounts.api.request.SmsCodeSender mSender = new com.qihoo360.accounts.api.request.SmsCodeSender.SmsCodeBuilder(context)
                .setConfig(com.qihoo360.accounts.api.request.support.ServerConfig.getDefault())
                .setCondition("2")
                .setScene("2")
                .setListener(accountHelper)
                .build();
        // With no token yet, the code is requested with the stored captcha id (empty before any
        // image) and the typed vcode. Once onError(String) has stored a token, only phone and
        // token are sent.
        if (TextUtils.isEmpty(verifyToken)) {
            mSender.sendSmsCode(phone, captcha, vcode);
        } else {
            mSender.sendSmsCodeWithToken(phone, verifyToken);
        }
    }

    public void sendLoginSms(Context context, String region, String phone, String vcode, String password) {
        // mAccountApi.checkWeakPassword(region, password) runs first, and the login request is sent only from its
        // success callback.
        com.qihoo360.accounts.api.request.PasswordChecker mAccountApi = new com.qihoo360.accounts.api.request.PasswordChecker(context,
                com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(), new com.qihoo360.accounts.api.request.listener.WeakPasswordListener() {
            @Override
            public void onSuccess() {
                if (ticketClient == null) {
                    ticketClient = new com.qihoo360.accounts.api.request.RegisterRequest(context, com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(),
                            QihooLoginCallback.create(context, CodeLoginViewModel.this));
                }
                // The account name is region and phone joined with no separator, e.g. region "+86"
                // and phone "1380000" give "+861380000".
                ticketClient.register(region + phone, password, vcode, "q", "qid,username,nickname,loginemail,head_pic,mobile");
            }

            @Override
            public void onError(int errno, int errtype, String errmsg) {
                UserCenterMessage message = new UserCenterMessage();
                message.errorMsg = ErrorMessageResolver.getErrorMessage(context, errno, errtype, errmsg);
                messageLiveData.postValue(message);
            }
        });
        mAccountApi.checkWeakPassword(region, password);
    }

    /**
     * 需要图形验证码时回调方法
     *
     * @param bitmap 验证码图片
     * @param fid    验证码标记
     */
    @Override
    public void onImageSaved(Bitmap bitmap, String fid) {
        // A stored captcha id means an image was already shown, so a further image is toasted as a
        // wrong entry before the new id replaces the old one.
        if (!TextUtils.isEmpty(captcha)) {
            ToastManager.getInstance().show("图形码错误");
        }
        captcha = fid;
        UserCenterMessage message = new UserCenterMessage();
        message.isShowCaptcha = true;
        message.bitmap = bitmap;
        messageLiveData.postValue(message);
    }

    @Override
    public void onError(String errorMsg) {
        // Storing the string makes the next loginWithCode take the token path; the message only
        // flags that the code was sent.
        verifyToken = errorMsg;
        UserCenterMessage message = new UserCenterMessage();
        message.isSendSuccess = true;
        messageLiveData.postValue(message);
    }

    /***
     * 注册成功后回调方法
     * @param token 用户信息
     */
    @Override
    public void onTokenReceived(com.qihoo360.accounts.api.request.model.UserTokenInfo token) {
        //拿到登录信息后的操作
        UserCenterMessage message = new UserCenterMessage();
        message.isSuccess = true;
        message.userTokenInfo = token;
        messageLiveData.postValue(message);
    }

    @Override
    public void onResponse(int errno, int returnCode, String errorMessage, JSONObject jsonData, int totalCount) {
        // 账号已注册
        if (returnCode == 1106) {
            // Return code 1106 is posted as isHasAccount instead of as error text; every other
            // code posts errorMessage unchanged.
            UserCenterMessage message = new UserCenterMessage();
            message.isHasAccount = true;
            messageLiveData.postValue(message);
        } else {
            UserCenterMessage message = new UserCenterMessage();
            message.errorMsg = errorMessage;
            messageLiveData.postValue(message);
        }
    }
}
