/*
 * Handles forgotten passwords in two stages. checkAccount checks the account and, when that
 * succeeds, sends an SMS code. resetPassword checks the new password's strength and, when that
 * passes, sends the reset request, whose result comes back to this class's own
 * GenericRequestListener methods. A successful reset is turned into UserTokenInfo, so the screen
 * receives isSuccess with login data. captcha and verifyToken persist between calls, and every
 * outcome is posted as a UserCenterMessage on messageLiveData.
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
public class ResetPasswordViewModel extends AndroidViewModel implements com.qihoo360.accounts.api.request.listener.GenericRequestListener, ShareCallback {
    /**
     * Created on the first successful account check and reused for every later send.
     */
    private SmsCodeCallback accountHelper;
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
        com.qihoo360.accounts.api.request.GenericRequest request = new com.qihoo360.accounts.api.request.GenericRequest(context,
                com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(),
                new com.qihoo360.accounts.api.request.listener.GenericRequestListener() {
                    @Override
                    public void onSuccess(com.qihoo360.accounts.api.request.support.parser.GenericResult result) {
                        if (accountHelper == null) {
                            accountHelper = SmsCodeCallback.create(context, ResetPasswordViewModel.this);
                        }
                        com.qihoo360.accounts.api.request.SmsCodeSender mSender = new com.qihoo360.accounts.api.request.SmsCodeSender.SmsCodeBuilder(context)
                .setConfig(com.qihoo360.accounts.api.request.support.ServerConfig.getDefault())
                .setCondition("1")
                .setScene("1")
                .setListener(accountHelper)
                .build();
                        // Without a token, the stored captcha id and checkAccount's third argument
                        // go to sendSmsCode; after onError(String) stores a token, only mobile and
                        // the token are sent.
                        if (TextUtils.isEmpty(verifyToken)) {
                            mSender.sendSmsCode(mobile, captcha, password);
                        } else {
                            mSender.sendSmsCodeWithToken(mobile, verifyToken);
                        }
                    }

                    @Override
                    public void onError(int errno, int returnCode, String errorMessage,
                                  com.qihoo360.accounts.api.request.support.parser.GenericResult result) {
                        // Return codes 1660 and 1105 replace the server text with the
                        // sign_qihoo_accounts_findpwd_valid_phone string before
                        // ErrorMessageResolver sees it; other codes pass errorMessage through.
                        if (returnCode == 1660 || returnCode == 1105) {
                            errorMessage = context.getString(R.string.sign_qihoo_accounts_findpwd_valid_phone);
                        }
                        UserCenterMessage message = new UserCenterMessage();
                        message.errorMsg = ErrorMessageResolver.getErrorMessage(context, errno, returnCode, errorMessage);
                        messageLiveData.postValue(message);
                    }
                });
        HashMap<String, String> queryMaps = new HashMap<>();
        // Surrounding whitespace is removed before the account is checked.
        queryMaps.put("account", mobile.trim());
        request.requestWithParser("UserIntf.checkAccount", queryMaps, null, null,
                ResetPasswordViewModel::parseCheckResponse);
    }

    /**
     * Always returns the object, whatever parse(res) reports; compare parseLoginResponse, which
     * returns null on failure.
     */
    private static com.qihoo360.accounts.api.request.support.parser.GenericResult parseCheckResponse(String res) {
        com.qihoo360.accounts.api.request.support.parser.GenericResult result = new com.qihoo360.accounts.api.request.support.parser.GenericResult();
        result.parse(res);
        return result;
    }

    /**
     * 请求重置密码
     */
    public void resetPassword(Context context, String region, String phone, String vcode, String pw) {
        // accountApi.checkWeakPassword(phone, pw) runs first, and the reset request is sent only from its success
        // callback.
        com.qihoo360.accounts.api.request.PasswordChecker accountApi = new com.qihoo360.accounts.api.request.PasswordChecker(context,
                com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(), new com.qihoo360.accounts.api.request.listener.WeakPasswordListener() {
            @Override
            public void onSuccess() {
                com.qihoo360.accounts.api.request.GenericRequest request = new com.qihoo360.accounts.api.request.GenericRequest(context,
                        com.qihoo360.accounts.api.request.support.ServerConfig.getDefault(), ResetPasswordViewModel.this);
                HashMap<String, String> queryMaps = new HashMap<>();
                // Region and phone are joined for the reset, while checkWeakPassword below
                // receives phone alone.
                queryMaps.put("account", region + phone);
                queryMaps.put("smscode", vcode);
                queryMaps.put("newpwd", com.qihoo360.accounts.base.utils.PasswordEncoder.encode(pw));
                queryMaps.put("autoLogin", "1");
                queryMaps.put("head_type", "q");
                queryMaps.put("fields", "qid,username,nickname,loginemail,head_pic,mobile");
                // Results come back to this ViewModel, through onSuccess(ret) or the four-argument onError.
                request.request("CommonAccount.findAccountPwd", queryMaps,
                        null, null, null, "user");
            }

            @Override
            public void onError(int errno, int returnCode, String errorMessage) {
                UserCenterMessage message = new UserCenterMessage();
                message.errorMsg = ErrorMessageResolver.getErrorMessage(context, errno, returnCode, errorMessage);
                messageLiveData.postValue(message);
            }
        });
        accountApi.checkWeakPassword(phone, pw);
    }

    @Override
    public void onSuccess(com.qihoo360.accounts.api.request.support.parser.GenericResult ret) {
        // A null getJsonObject() is reported with the default error text rather than treated as success.
        if (ret.getJsonObject() == null) {
            UserCenterMessage message = new UserCenterMessage();
            message.errorMsg = getApplication().getString(R.string.sign_qihoo_accounts_dialog_error_message_default);
            messageLiveData.postValue(message);
            return;
        }
        // 把返回的字段构造成用户登录信息
        com.qihoo360.accounts.api.request.support.parser.TokenResult uinfo = new com.qihoo360.accounts.api.request.support.parser.TokenResult("user");
        // Headers and JSON body are parsed into the same TokenResult, and toTokenInfo then builds
        // the UserTokenInfo posted below.
        uinfo.parseHeaders(ret.getHeaders());
        uinfo.parseJson(ret.getJsonObject());
        com.qihoo360.accounts.api.request.model.UserTokenInfo userToken = uinfo.toTokenInfo("");
        //登录成功后的业务
        UserCenterMessage message = new UserCenterMessage();
        message.isSuccess = true;
        message.userTokenInfo = userToken;
        messageLiveData.postValue(message);
    }

    @Override
    public void onError(int errno, int returnCode, String errorMessage, com.qihoo360.accounts.api.request.support.parser.GenericResult result) {
        //登录失败后的业务
        UserCenterMessage message = new UserCenterMessage();
        // Uses the Application as the Context, because no Context is kept from resetPassword.
        message.errorMsg = ErrorMessageResolver.getErrorMessage(getApplication(), errno, returnCode, errorMessage);
        messageLiveData.postValue(message);
    }

    @Override
    public void onImageSaved(Bitmap bitmap, String fid) {
        // Any image that arrives while a captcha id is already stored is toasted as a wrong entry,
        // whichever request is in flight.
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
        // The stored token makes the next send in checkAccount use sendSmsCodeWithToken.
        verifyToken = errorMsg;
        UserCenterMessage message = new UserCenterMessage();
        message.isSendSuccess = true;
        messageLiveData.postValue(message);
    }

    @Override
    public void onResponse(int errno, int returnCode, String errorMessage, JSONObject jsonData, int totalCount) {
        // Posts the library's errorMessage unchanged, without passing it through
        // ErrorMessageResolver.
        UserCenterMessage message = new UserCenterMessage();
        message.errorMsg = errorMessage;
        messageLiveData.postValue(message);
    }

}
