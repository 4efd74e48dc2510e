/*
 * Runs phone login as a chain of account-library callbacks. startPhoneLogin stores the phone and
 * code and checks the phone; either checker result, onSuccess or onPhoneUsed, then sends the SMS
 * code. loginWithSmsCode posts an OAuth login request built from the access token, open id and
 * platform name that the constructor took from CacheManager. Every outcome is posted as a
 * UserCenterMessage on messageLiveData. captcha and verifyToken carry state between rounds.
 * loggingIn is set by loginWithSmsCode and cleared by the login result callbacks, and it decides
 * whether a new captcha image counts as a wrong entry.
 */
package com.dalrevex.dj.sign.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.common_api.pool.cache.CacheManager;
import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.sign.callback.LoginCallback;
import com.dalrevex.dj.sign.callback.ShareCallback;
import com.dalrevex.dj.sign.login2.SmsCodeCallback;
import com.dalrevex.dj.sign.message.UserCenterMessage;
import com.dalrevex.dj.sign.oauth.model.TokenLoginResult;
import com.dalrevex.sign_module.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户中心，登录ViewModel
 */
public class LoginViewModel extends AndroidViewModel implements com.qihoo360.accounts.api.request.listener.PhoneCheckListener,
        com.qihoo360.accounts.api.request.listener.GenericRequestListener, LoginCallback, ShareCallback {

    /**
     * Taken from the first startPhoneLogin call and reused by onSuccess(), which must not run before that
     * call.
     */
    private Context context;
    /**
     * Holds region and phone joined, as set by startPhoneLogin; onSuccess sends the code to this
     * value.
     */
    private String phone = "";
    private String verifyCode = "";
    private com.qihoo360.accounts.api.request.PhoneChecker accountApi;
    private SmsCodeCallback accountHelper;
    private String verifyToken = "";
    private String captcha = "";
    /**
     * Read once in the constructor and removed from the cache there, so a second instance gets
     * null unless the cache is filled again.
     */
    private String accessToken, openId, platformName;
    private boolean loggingIn = false;
    private MutableLiveData<UserCenterMessage> messageLiveData = new MutableLiveData<>();

    public LoginViewModel(@NonNull Application application) {
        super(application);
        // Each key is read and removed in its own try block, so a failed lookup or cast for one
        // key leaves the field null but still loads the others.
        try {
            accessToken = (String) CacheManager.getInstance().get("accessToken");
            CacheManager.getInstance().remove("accessToken");
        } catch (Throwable ignored) {
        }
        try {
            openId = (String) CacheManager.getInstance().get("openId");
            CacheManager.getInstance().remove("openId");
        } catch (Throwable ignored) {
        }
        try {
            platformName = (String) CacheManager.getInstance().get("platformName");
            CacheManager.getInstance().remove("platformName");
        } catch (Throwable ignored) {
        }
    }

    public MutableLiveData<UserCenterMessage> getMessageLiveData() {
        return messageLiveData;
    }

    /**
     * 手机号登录第一步，检测手机号
     */
    public void startPhoneLogin(Context context, String region, String phone, String verifyCode) {
        this.context = context;
        // Stored joined, e.g. region "+86" and phone "1380000" give "+861380000", while checkPhone
        // below still receives the two parts separately.
        this.phone = region + phone;
        this.verifyCode = verifyCode;

        if (accountApi == null) {
            accountApi = new com.qihoo360.accounts.api.request.PhoneChecker(context, com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(), this);
        }
        // 检测手机号
        accountApi.checkPhone(region, phone);
    }

    /**
     * 第二步，用验证码登录
     */
    public void loginWithSmsCode(Context context, String phone, String vcode) {
        loggingIn = true;
        HashMap<String, String> accountMap = new HashMap<>();
        // platform, access_token and openid come from the constructor's cache reads and are null
        // if those reads found nothing.
        accountMap.put("platform", platformName);
        accountMap.put("skip_fill", "0");
        accountMap.put("access_token", accessToken);
        accountMap.put("openid", openId);
        accountMap.put("head_type", "q");
        accountMap.put("fields", "qid,username,nickname,loginemail,head_pic,mobile");
        accountMap.put("mobile", phone);
        accountMap.put("smscode", vcode);
        // vt is added only after onError(String) has stored a token.
        if (!TextUtils.isEmpty(verifyToken)) {
            accountMap.put("vt", verifyToken);
        }
        com.qihoo360.accounts.api.request.GenericRequest generic = new com.qihoo360.accounts.api.request.GenericRequest(context,
                com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(), this);
        // The result reaches onSuccess(GenericResult) or the four-argument onError, using the
        // object that parseLoginResponse builds.
        generic.requestWithParser("CommonAccount.oauthLogin", accountMap, null, null,
                LoginViewModel::parseLoginResponse);
    }

    private static com.qihoo360.accounts.api.request.support.parser.GenericResult parseLoginResponse(String res) {
        //用户中心，第三方授权登录
        TokenLoginResult result = new TokenLoginResult();
        // A failed parse returns null instead of a partly filled result.
        return !result.parse(res) ? null : result;
    }

    /***
     * 收到短信验证 token，通知验证码已发送
     */
    @Override
    public void onError(String errorMsg) {
        // The stored value makes onSuccess use sendSmsCodeWithToken and adds vt to the next login
        // request.
        verifyToken = errorMsg;
        UserCenterMessage message = new UserCenterMessage();
        message.isSendSuccess = true;
        messageLiveData.postValue(message);
    }

    /***
     * 登录成功后回调方法
     * @param userToken 用户登录信息
     */
    @Override
    public void onTokenReceived(com.qihoo360.accounts.api.request.model.UserTokenInfo userToken) {
        //拿到登录信息后的操作
        UserCenterMessage message = new UserCenterMessage();
        message.isSuccess = true;
        message.userTokenInfo = userToken;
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
        // Counts as a wrong captcha only while a login request is pending and an earlier id
        // exists; an image during the send step just replaces the id.
        if (loggingIn && !TextUtils.isEmpty(captcha)) {
            ToastManager.getInstance().show("图形码错误");
        }

        captcha = fid;
        UserCenterMessage message = new UserCenterMessage();
        message.isShowCaptcha = true;
        message.bitmap = bitmap;
        messageLiveData.postValue(message);
        // After this, a later image is not toasted until loginWithSmsCode sets loggingIn again.
        loggingIn = false;
    }

    /***
     * 登录报错时回调方法
     */
    @Override
    public void onResponse(int errno, int returnCode, String errorMessage, JSONObject jsonData, int totalCount) {
        UserCenterMessage message = new UserCenterMessage();
        message.errorMsg = errorMessage;
        messageLiveData.postValue(message);
        loggingIn = false;
    }

    /***
     * 发送短信验证码
     */
    @Override
    public void onSuccess() {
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
            // Without a token, the stored phone, captcha id and verifyCode are sent.
            mSender.sendSmsCode(phone, captcha, verifyCode);
        } else {
            mSender.sendSmsCodeWithToken(phone, verifyToken);
        }
    }

    /***
     * 重新发送短信验证码
     */
    @Override
    public void onPhoneUsed() {
        // A phone that is already in use takes the same path as a free one, so both cases get an
        // SMS code.
        this.onSuccess();
    }

    /***
     * 失败回调
     */
    @Override
    public void onError(int errno, int returnCode, String errorMessage) {
        // Leaves loggingIn unchanged, unlike the login result callbacks.
        UserCenterMessage message = new UserCenterMessage();
        message.errorMsg = errorMessage;
        messageLiveData.postValue(message);
    }

    @Override
    public void onSuccess(com.qihoo360.accounts.api.request.support.parser.GenericResult result) {
        // The cast relies on parseLoginResponse having produced a TokenLoginResult for the
        // oauthLogin request.
        TokenLoginResult mResult = (TokenLoginResult) result;
        com.qihoo360.accounts.api.request.model.UserTokenInfo userToken = mResult.getUserInfo();
        //拿到登录信息后的操作
        UserCenterMessage message = new UserCenterMessage();
        message.isSuccess = true;
        message.userTokenInfo = userToken;
        messageLiveData.postValue(message);
        loggingIn = false;
    }

    @Override
    public void onError(int type, int returnCode, String errorMessage, com.qihoo360.accounts.api.request.support.parser.GenericResult result) {
        loggingIn = false;
        UserCenterMessage message = new UserCenterMessage();
        // The server's errorMessage is replaced by the fixed sign_login_faild text.
        message.errorMsg = getApplication().getString(R.string.sign_login_faild);
        messageLiveData.postValue(message);
    }
}
