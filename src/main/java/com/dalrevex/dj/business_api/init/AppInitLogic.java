/*
 * Runs app-wide startup setup and reacts to the network request lifecycle. appInitLogic fills the
 * header and sign interceptors with device, IP and version data. It configures Retrofit with the
 * base URL, a scalars converter ahead of the JSON converter, and OkHttp with a timeout, the
 * online/header/sign interceptors and the cookie jar. It then registers itself with
 * HttpRequestProgressManager, and afterwards initialises routing and crash reporting. From then
 * on, start and end show and hide the loading view, response routes BaseResponse objects to
 * handleResponse, and onFailure toasts an error message. Because mApplication is used throughout,
 * it must be set before appInitLogic runs.
 */
package com.dalrevex.dj.business_api.init;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qihoo.sdk.qhdeviceid.QHDevice;
import com.tencent.bugly.crashreport.CrashReport;
import com.dalrevex.base.IpUtils;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.log.Logger;
import com.dalrevex.base.process.AppInfoUtil;
import com.dalrevex.base.toast.ToastUtils;
import com.dalrevex.common_api.retrofit.okhttp.OKHttpFactory;
import com.dalrevex.common_api.retrofit.retrofit.RetrofitFactory;
import com.dalrevex.common_api.retrofit.utils.HttpRequestProgressManager;
import com.dalrevex.common_api.reward.base.AbstractAppLogic;
import com.dalrevex.dj.business_api.app.AppContextHolder;
import com.dalrevex.dj.business_api.base.BaseResponse;
import com.dalrevex.dj.business_api.config.ApiConfig;
import com.dalrevex.dj.business_api.net.converter.JsonConverterFactory;
import com.dalrevex.dj.business_api.net.interceptors.HeaderInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import com.dalrevex.dj.business_api.net.interceptors.OnlineInterceptor;
import com.dalrevex.dj.business_api.net.interceptors.SignInterceptor;
import com.dalrevex.dj.business_api.utils.CookieInterceptor;
import com.dalrevex.dj.business_api.utils.ThrowableMessages;
import com.dalrevex.dj.business_api.utils.QhLoginManager;
import com.dalrevex.dj.business_api.view.dialog.DateSettingsDialog;
import com.dalrevex.dj.business_api.view.loading.LoadingManager;
import com.dalrevex.dj.business_api.view.toast.ToastManager;

/**
 * AJApi初始化.
 */

public class AppInitLogic extends AbstractAppLogic implements HttpRequestProgressManager.HttpProgressCallback {

    /**
     * Receives each parsed response from HttpRequestProgressManager and passes it to error-code
     * handling.
     */
    @Override
    public void response(Object data) {
        // The data must be a BaseResponse; any other type throws ClassCastException here, outside
        // handleResponse's try block.
        BaseResponse response = (BaseResponse) data;

         handleResponse(response);
    }

    /**
     * 功能描述: AJApi初始化
     */
    @Override
    public void appInitLogic() {
        Logger.logError("AJApiInitLogic init");
        // Runs before the interceptors and factories are configured, so the context holder is
        // ready first.
        AppContextHolder.getInstance(mApplication).init();

        //在线日志拦截器
        OnlineInterceptor.getInstance().setEnabled(ApiConfig.isLoggingEnabled);

        //Mac地址
        HeaderInterceptor.getInstance().setMac(QHDevice.a(mApplication, 1));
        //客户端ip
        HeaderInterceptor.getInstance().setClientIp(IpUtils.getIpAddress(mApplication));
        //版本号
        SignInterceptor.getInstance().addClientVer(AppInfoUtil.getVersionName(mApplication));

        //Retrofit初始化
        RetrofitFactory.Builder()
                .setBaseUrl(ApiConfig.ApiPaths.host)
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(JsonConverterFactory.createDefault());

        //Okhttp初始化
        OKHttpFactory.Builder()
                .setTimeOut(5L)
                .addInterceptor(OnlineInterceptor.getInstance())
                .addInterceptor(HeaderInterceptor.getInstance())
                .addInterceptor(SignInterceptor.getInstance())
                .setCookieJar(CookieInterceptor.getInstance());

        //如果是调试模式添加okhttp日志拦截器
        if (ApiConfig.isDebug) {
            // Runs only in debug mode; Level.BODY logs headers and full request and response
            // bodies.
            OKHttpFactory.Builder()
                    .addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }

        //注册自定义管理类
        HttpRequestProgressManager.getInstance().addCallback(this);

        //初始化路由
        initRouter();

        // 初始化Bugly（第三个参数为调试开关）
        CrashReport.initCrashReport(mApplication, "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Shows the loading indicator when a request begins; end hides it again.
     */
    @Override
    public void start(String url) {
        LoadingManager.show();
    }

    /**
     * 接口错误处理
     */
    public  void handleResponse(BaseResponse mResponse){
        // Any exception here, including a null response, is caught and ignored, so response
        // handling never throws.
        try{
            // Codes without a case leave the response untouched, so its isShowMsg flag is kept as
            // set by the converter.
            switch (mResponse.errno) {
                case 20347:
                // Both expiry codes share one branch.
                case 20348:
                    // 账户已过期，错误码：20347 ，20348
                    mResponse.isShowMsg = false;
                    ToastUtils.show("\u8d26\u6237\u5df2\u8fc7\u671f");
                    // Logs the user out after the toast is shown.
                    QhLoginManager.logout();
                    break;
                case 10010:
                    // 错误码 10010：弹出重新登录对话框
                    mResponse.isShowMsg = false;
                    showReLoginDialog();
                    break;
            }
        }catch(Exception e){

        }
    }

    /**
     * One dialog instance is created lazily and reused for every re-login prompt; it is volatile
     * and written under the method's lock.
     */
    private volatile DateSettingsDialog reLoginDialog = null;

    /**
     * Synchronized, so concurrent 10010 responses cannot create two dialogs.
     */
    private synchronized void showReLoginDialog() {
        Activity topActivity = ActivityStack.getTopActivity();
        // A null top activity, or one that is not a FragmentActivity, fails this check, so no
        // dialog is shown.
        if (topActivity instanceof FragmentActivity) {
            if (reLoginDialog == null) {
                reLoginDialog = new DateSettingsDialog();
            }
            // Each call shows the same cached instance on whichever activity is currently on top.
            reLoginDialog.show((FragmentActivity) topActivity);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // Errors thrown while building or showing the message are ignored.
        try {
            // Converts the throwable to user-facing text before it is toasted.
            String messages = ThrowableMessages.getErrorMessage(t);
            ToastManager.getInstance().show(messages);
        }catch(Exception e){

        }
    }

    @Override
    public void end(String url) {
        // Counterpart of start: dismisses the loading indicator when the request ends.
        LoadingManager.dismiss();
    }

    /**
     * 功能描述: 初始化路由
     */
    private void initRouter() {
        // Router initialisation must run before any route navigation.
        ARouter.init(mApplication);
    }
}
