/*
 * Connects the app to the OPPO push client library. register passes the ApiConfig app key and
 * secret, plus this object as the callback, to a_2.c().a, and unregister calls a_2.c().e(). Of the
 * callbacks this class implements, only a(int, String) has a body: it saves the reported token and
 * a_2.c().g() value, then forwards the token through PushMessageManager. That callback needs the
 * context saved in register, so register must run first. The token, silent-time and on/off methods
 * do nothing here.
 */
package com.taldalor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.coloros.mcssdk.a_2;
import com.coloros.mcssdk.d.b;
import com.coloros.mcssdk.e.e;
import com.dalrevex.dj.business_api.config.ApiConfig;
import com.qihoo.manufacturer.AbstractPushManager;
import com.qihoo.manufacturer.PushMessageManager;
import com.qihoo.manufacturer.PushMessageModel;
import com.qihoo.pushsdk.utils.SharePreferenceUtils;

import java.util.List;

/**
 * OPPO推送的注册和回调，注册成功后保存并发送Token
 */
public class OppoPushManager implements b, AbstractPushManager {

    private static final String PLATFORM = "OPPO".toLowerCase();
    public static final String TAG = "a";
    private static final String BRAND = Build.BRAND;

    private String mAppKey;
    private String mAppSecret;

    private Context mContext;

    @Override
    public String getToken(Context context) {
        // No token is kept in this class, so callers always get null; the token reaches others
        // only through what a(int, String) sends.
        return null;
    }

    @Override
    public void setSilentTime(Context context, int startHour, int endHour){}

    @Override
    public void register(Context context) {
        // The app's own key and secret, and the context the token is sent through.
        mContext = context.getApplicationContext();
        mAppKey = ApiConfig.AppKeys.appId;
        mAppSecret = ApiConfig.AppKeys.appSecret;
        // Both values must be non-empty or the library call is skipped; mContext is set either
        // way.
        if (!TextUtils.isEmpty(mAppKey) && !TextUtils.isEmpty(mAppSecret)) {
            a_2.c().a(context, mAppKey, mAppSecret, this);
        }
    }

    @Override
    public void unregister(Context context) {
        a_2.c().e();
    }

    @Override
    public void turnOnPush(Context context) {}

    @Override
    public void turnOffPush(Context context) {}

    @Override
    public void a(int i) {}

    @Override
    public void a(int i, int i1) {}

    @Override
    public void b(int i, int i1) {}

    /**
     * Acts only when i is 0, register has already set mContext and s is non-empty; otherwise the
     * call is ignored. On success it saves a_2.c().g() as the OPPO push version, sends the
     * manufacturer_token command, saves s as the device token, then sends a key_on_token message
     * with source oppo, in that order.
     */
    @Override
    public void a(int i, String s) {
        /**i = 0 为正常*/
        if (i == 0 && mContext != null && !TextUtils.isEmpty(s)) {
            int currentVersion = a_2.c().g();
            SharePreferenceUtils.getInstance(mContext).setOppoPushVersionCode(currentVersion);
            PushMessageManager.getInstance().sendCommand(mContext, "manufacturer_token", s);
            SharePreferenceUtils.getInstance(mContext).setManufacturerDeviceToken(s);
            PushMessageModel m = new PushMessageModel();
            m.messageSource = "oppo";
            m.messageType = "key_on_token";
            m.token = s;
            PushMessageManager.getInstance().sendMessage(mContext, m);
        }
    }

    @Override
    public void b(int i, String s) {}

    @Override
    public void a(int i, List<e> list) {}

    @Override
    public void b(int i, List<e> list) {}

    @Override
    public void c(int i, List<e> list) {}

    @Override
    public void d(int i, List<e> list) {}

    @Override
    public void e(int i, List<e> list) {}

    @Override
    public void f(int i, List<e> list) {}

    @Override
    public void g(int i, List<e> list) {}

    @Override
    public void h(int i, List<e> list) {}

    @Override
    public void i(int i, List<e> list) {}
}
