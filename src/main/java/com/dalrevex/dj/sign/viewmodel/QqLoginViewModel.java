/*
 * Starts QQ login from an Activity and posts the outcome as OtherLoginMessage values on
 * messageLiveData. loginWithQq passes the activity, the platform key "qq" and an OauthTokenLogin
 * to a_2. The OauthTokenLogin is built from LoginBundleFactory extras and from a callback that
 * OtherLoginCallback.create makes from the same LiveData that getMessageLiveData returns.
 */
package com.dalrevex.dj.sign.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.qihoo.socialize.a_2;
import com.dalrevex.dj.sign.login2.LoginBundleFactory;
import com.dalrevex.dj.sign.login2.OtherLoginCallback;
import com.dalrevex.dj.sign.message.OtherLoginMessage;
import com.dalrevex.dj.sign.oauth.OauthTokenLogin;

/**
 * 用户中心，QQ登录ViewModel
 */
public class QqLoginViewModel extends AndroidViewModel {
    private MutableLiveData<OtherLoginMessage> messageLiveData = new MutableLiveData<>();

    public QqLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<OtherLoginMessage> getMessageLiveData() {
        return messageLiveData;
    }

    public void loginWithQq(Activity activity) {
        a_2.a(getApplication()).a(activity, "qq",
                new OauthTokenLogin(activity,
                        LoginBundleFactory.createLoginExtras(),
                        OtherLoginCallback.create(getApplication(), messageLiveData)));
    }

}
