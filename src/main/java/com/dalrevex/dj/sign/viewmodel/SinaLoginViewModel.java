/*
 * Starts a third-party login under the "Sina" platform key and relays the result through LiveData.
 * loginWithSina passes the activity, the key and an OauthUidLogin in one chained call. The
 * OauthUidLogin is built with fresh login extras and a callback bound to sinaLoginMessage.
 * Observers of getSinaLoginMessage receive the resulting OtherLoginMessage.
 */
package com.dalrevex.dj.sign.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.qihoo.socialize.a_2;
import com.dalrevex.dj.sign.oauth.OauthUidLogin;
import com.dalrevex.dj.sign.message.OtherLoginMessage;
import com.dalrevex.dj.sign.login2.LoginBundleFactory;
import com.dalrevex.dj.sign.login2.OtherLoginCallback;

/**
 * 新浪登录接口调用
 */
public class SinaLoginViewModel extends AndroidViewModel {
    /**
     * Created once in the constructor, so the getter and every callback share the same instance
     * across calls.
     */
    private MutableLiveData<OtherLoginMessage> sinaLoginMessage;

    public SinaLoginViewModel(@NonNull Application application) {
        super(application);
        sinaLoginMessage = new MutableLiveData<>();
    }

    public MutableLiveData<OtherLoginMessage> getSinaLoginMessage() {
        return sinaLoginMessage;
    }

    /**
     * Each call builds new extras and a new callback, but all of them post into the same
     * sinaLoginMessage.
     */
    public void loginWithSina(Activity activity) {
        a_2.a(getApplication())
                .a(activity, "Sina",
                new OauthUidLogin(activity, LoginBundleFactory.createLoginExtras(),
                OtherLoginCallback.create(getApplication(), sinaLoginMessage)));
    }

}
