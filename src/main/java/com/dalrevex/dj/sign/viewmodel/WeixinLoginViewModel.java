/*
 * Starts a third-party login under the "weixin" platform key and relays the result through
 * LiveData. loginWithWeixin passes the activity, the key and an OauthCodeLogin in one chained
 * call. The OauthCodeLogin is built with fresh login extras and a callback bound to
 * weixinLoginMessage. Observers of getWeixinLoginMessage receive the resulting OtherLoginMessage.
 */
package com.dalrevex.dj.sign.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.qihoo.socialize.a_2;
import com.dalrevex.dj.sign.oauth.OauthCodeLogin;
import com.dalrevex.dj.sign.message.OtherLoginMessage;
import com.dalrevex.dj.sign.login2.LoginBundleFactory;
import com.dalrevex.dj.sign.login2.OtherLoginCallback;

/**
 * 三方登录---微信登录
 */
public class WeixinLoginViewModel extends AndroidViewModel  {

    /**
     * Created once in the constructor, so the getter and every callback share the same instance
     * for the view model's lifetime.
     */
    private MutableLiveData<OtherLoginMessage> weixinLoginMessage;

    public WeixinLoginViewModel(@NonNull Application application) {
        super(application);
        weixinLoginMessage = new MutableLiveData<>();
    }

    public MutableLiveData<OtherLoginMessage> getWeixinLoginMessage() {
        return weixinLoginMessage;
    }

    /**
     * Each call builds new extras and a new callback, and all of them post into the same
     * weixinLoginMessage.
     */
    public void loginWithWeixin(Activity activity) {
        a_2.a(getApplication())
                .a(activity, "weixin",
                new OauthCodeLogin(activity, LoginBundleFactory.createLoginExtras(),
                OtherLoginCallback.create(getApplication(), weixinLoginMessage)));
    }

}
