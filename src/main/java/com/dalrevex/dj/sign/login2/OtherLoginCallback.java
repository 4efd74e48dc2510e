/*
 * Bridges third-party login events into LiveData: each handled event builds a fresh
 * OtherLoginMessage and posts it, so observers get one message per event and must check which flag
 * or field is set. Login start and login failure post display text in errorMsg. A received token
 * posts isLoginSuccess with the token info, and a success that still needs user details posts
 * isNeedCompleteInfo with the access token and openId. Bind and cancel events post nothing.
 */
package com.dalrevex.dj.sign.login2;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.dalrevex.dj.sign.message.OtherLoginMessage;
import com.dalrevex.dj.sign.oauth.callback.LoginCallback;
import com.dalrevex.sign_module.R;

import java.util.Map;

public class OtherLoginCallback implements LoginCallback {

    /**
     * Supplied by the caller; postValue lets events arrive on any thread, and if several are
     * posted before the main thread runs, only the last is delivered.
     */
    private final MutableLiveData<OtherLoginMessage> loginLiveData;
    private final Application application;

    private OtherLoginCallback(Application application, MutableLiveData<OtherLoginMessage> loginLiveData) {
        this.loginLiveData = loginLiveData;
        this.application = application;
    }

    public static OtherLoginCallback create(Application application, MutableLiveData<OtherLoginMessage> loginLiveData) {
        return new OtherLoginCallback(application, loginLiveData);
    }

    @Override
    public void onLoginStart(String platform, int code, Map<String, String> params) {
        OtherLoginMessage loginMessage = new OtherLoginMessage();
        // errorMsg carries loading text here, not an error.
        loginMessage.errorMsg = application.getString(R.string.sign_login_loading);
        loginLiveData.postValue(loginMessage);
    }

    @Override
    public void onBindSuccess(String platform) {

    }

    @Override
    public void onBindRequired(String first, String second, String third, String fourth, String fifth) {

    }

    @Override
    public void onBindError(int errno, int errtype, String errmsg) {

    }

    @Override
    public void onUserInfoReceived(String platform, com.qihoo360.accounts.api.request.model.UserTokenInfo userTokenInfo) {
        OtherLoginMessage loginMessage = new OtherLoginMessage();
        loginMessage.isLoginSuccess = true;
        loginMessage.userTokenInfo = userTokenInfo;
        // The platform name is taken from the token info, not from the platform argument.
        loginMessage.platformName = userTokenInfo.platform;
        loginLiveData.postValue(loginMessage);
    }

    @Override
    public void onLoginSuccess(String accessToken, String openId, boolean flag, String platformName) {
        OtherLoginMessage loginMessage = new OtherLoginMessage();
        loginMessage.isNeedCompleteInfo=true;
        loginMessage.accessToken=accessToken;
        loginMessage.openId=openId;
        loginMessage.platformName=platformName;
        loginLiveData.postValue(loginMessage);
    }

    @Override
    public void onLoginError(int errno, int errtype, String errmsg) {
        Log.d("asd", "var1  :  " + errno + "  var2  :  " + errtype + "  var3  :  " + errmsg);
        OtherLoginMessage loginMessage = new OtherLoginMessage();
        // The codes are only logged; observers get a generic failure text.
        loginMessage.errorMsg = application.getString(R.string.sign_login_faild);
        loginLiveData.postValue(loginMessage);
    }

    @Override
    public void onAuthCancel(String platform) {

    }
}
