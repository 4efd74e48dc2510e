package com.dalrevex.dj.sign.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.dj.business_api.view.toast.ToastManager;
import com.dalrevex.dj.sign.callback.ShareCallback;
import com.dalrevex.dj.sign.login2.ErrorMessageResolver;
import com.dalrevex.dj.sign.login2.SmsCodeCallback;
import com.dalrevex.dj.sign.message.UserCenterMessage;
import com.dalrevex.sign_module.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 用户中心，忘记密码ViewModel
 */
public class ResetPasswordViewModel extends AndroidViewModel implements com.qihoo360.accounts.api.a.a.f, ShareCallback {
    private SmsCodeCallback accountHelper;
    /**
     * Set by onError. Once it is non-empty, sends use it in place of the captcha.
     */
    private String verifyToken = "";
    private String captcha = "";
    private MutableLiveData<UserCenterMessage> messageLiveData = new MutableLiveData<>();

    public ResetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<UserCenterMessage> getMessageLiveData() {
        return messageLiveData;
    }

    /**
     * 请求发送验证码
     */
    public void checkAccount(Context context, String mobile, String password) {
        // The account check runs first, and the SMS code is only sent from its success callback.
        com.qihoo360.accounts.api.a.h request = new com.qihoo360.accounts.api.a.h(context,
                com.qihoo360.accounts.api.a.c.c.a(),
                new com.qihoo360.accounts.api.a.a.f() {
                    @Override
                    public void a(com.qihoo360.accounts.api.a.c.a.d result) {
                        if (accountHelper == null) {
                            // Created once, so it keeps the context of the first call.
                            accountHelper = SmsCodeCallback.create(context, ResetPasswordViewModel.this);
                        }
                        com.qihoo360.accounts.api.a.i mSender = new com.qihoo360.accounts.api.a.i.a(context)
                                .a(com.qihoo360.accounts.api.a.c.c.a())
                                .a("1")
                                .b("1")
                                .a(accountHelper)
                                .a();
                        if (TextUtils.isEmpty(verifyToken)) {
                            // Without a verify token, the captcha stored by onImageSaved goes with
                            // this request.
                            mSender.a(mobile, captcha, password);
                        } else {
                            mSender.a(mobile, verifyToken);
                        }
                    }

                    @Override
                    public void a(int errno, int returnCode, String errorMessage,
                                  com.qihoo360.accounts.api.a.c.a.d result) {
                        // Return codes 1660 and 1105 get the local valid-phone message before the
                        // resolver sees them.
                        if (returnCode == 1660 || returnCode == 1105) {
                            errorMessage = context.getString(R.string.sign_qihoo_accounts_findpwd_valid_phone);
                        }
                        UserCenterMessage message = new UserCenterMessage();
                        message.errorMsg = ErrorMessageResolver.getErrorMessage(context, errno, returnCode, errorMessage);
                        messageLiveData.postValue(message);
                    }
                });
        HashMap<String, String> queryMaps = new HashMap<>();
        // mobile must not be null. Surrounding spaces are trimmed only for this check.
        queryMaps.put("account", mobile.trim());
        request.a("UserIntf.checkAccount", queryMaps, null, null,
                ResetPasswordViewModel::parseCheckResponse);
    }

    /**
     * Always returns the object, whatever a(res) reports; compare parseLoginResponse, which
     * returns null on failure.
     */
    private static com.qihoo360.accounts.api.a.c.a.d parseCheckResponse(String res) {
        com.qihoo360.accounts.api.a.c.a.d result = new com.qihoo360.accounts.api.a.c.a.d();
        result.a(res);
        return result;
    }

    /**
     * 请求重置密码
     */
    public void resetPassword(Context context, String region, String phone, String vcode, String pw) {
        // accountApi.a(phone, pw) runs first, and the reset request is sent only from its success
        // callback.
        com.qihoo360.accounts.api.a.e accountApi = new com.qihoo360.accounts.api.a.e(context,
                com.qihoo360.accounts.api.a.c.c.a(), new com.qihoo360.accounts.api.a.a.c() {
            @Override
            public void a() {
                com.qihoo360.accounts.api.a.h request = new com.qihoo360.accounts.api.a.h(context,
                        com.qihoo360.accounts.api.a.c.c.a(), ResetPasswordViewModel.this);
                HashMap<String, String> queryMaps = new HashMap<>();
                // The account here carries the region prefix, while the first call gets phone
                // alone.
                queryMaps.put("account", region + phone);
                queryMaps.put("smscode", vcode);
                queryMaps.put("newpwd", com.qihoo360.accounts.base.utils.f.a(pw));
                queryMaps.put("autoLogin", "1");
                queryMaps.put("head_type", "q");
                queryMaps.put("fields", "qid,username,nickname,loginemail,head_pic,mobile");
                // Results come back to this ViewModel, through a(ret) or the four-argument a.
                request.a("CommonAccount.findAccountPwd", queryMaps,
                        null, null, null, "user");
            }

            @Override
            public void a(int errno, int returnCode, String errorMessage) {
                UserCenterMessage message = new UserCenterMessage();
                message.errorMsg = ErrorMessageResolver.getErrorMessage(context, errno, returnCode, errorMessage);
                messageLiveData.postValue(message);
            }
        });
        accountApi.a(phone, pw);
    }

    @Override
    public void a(com.qihoo360.accounts.api.a.c.a.d ret) {
        // A null c() is reported with the default error text rather than treated as success.
        if (ret.c() == null) {
            UserCenterMessage message = new UserCenterMessage();
            message.errorMsg = getApplication().getString(R.string.sign_qihoo_accounts_dialog_error_message_default);
            messageLiveData.postValue(message);
            return;
        }
        // 把返回的字段构造成用户登录信息
        com.qihoo360.accounts.api.a.c.a.f uinfo = new com.qihoo360.accounts.api.a.c.a.f("user");
        uinfo.a(ret.a());
        uinfo.a(ret.d());
        com.qihoo360.accounts.api.a.b.b userToken = uinfo.b("");
        //登录成功后的业务
        UserCenterMessage message = new UserCenterMessage();
        message.isSuccess = true;
        message.userTokenInfo = userToken;
        messageLiveData.postValue(message);
    }

    @Override
    public void a(int errno, int returnCode, String errorMessage, com.qihoo360.accounts.api.a.c.a.d result) {
        //登录失败后的业务
        UserCenterMessage message = new UserCenterMessage();
        // Resolved through ErrorMessageResolver, unlike onResponse, which posts the raw message.
        message.errorMsg = ErrorMessageResolver.getErrorMessage(getApplication(), errno, returnCode, errorMessage);
        messageLiveData.postValue(message);
    }

    @Override
    public void onImageSaved(Bitmap bitmap, String fid) {
        // There is no login flag here, so any image after the first, including a refresh, shows
        // the wrong-code toast.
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
        verifyToken = errorMsg;
        UserCenterMessage message = new UserCenterMessage();
        message.isSendSuccess = true;
        messageLiveData.postValue(message);
    }

    @Override
    public void onResponse(int errno, int returnCode, String errorMessage, JSONObject jsonData, int totalCount) {
        UserCenterMessage message = new UserCenterMessage();
        message.errorMsg = errorMessage;
        messageLiveData.postValue(message);
    }

}
