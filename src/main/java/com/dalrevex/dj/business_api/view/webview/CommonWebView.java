/*
 * A WebView set up for in-app pages. It enables JavaScript and DOM storage, turns zoom off and
 * blocks mixed content. It adds an app marker and app info to the user agent and installs a
 * CommonAgentWebClient whose callbacks forward to the listener given through setInterface. loadUrl
 * appends "userId=1" whenever the user is logged in. injectLogin calls the page's
 * window.dianJingAppLogin function. Below Android M the view is built on a context created from an
 * empty Configuration.
 */
package com.dalrevex.dj.business_api.view.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalrevex.base.process.AppInfoUtil;
import com.dalrevex.dj.business_api.utils.QhLoginManager;

public class CommonWebView extends WebView {

    private CommonAgentWebClient.WebActionListener listener;

    public CommonWebView(Context context) {
        // Delegates to the two-argument constructor, so the context wrapping and settings apply
        // here too.
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        initSettings();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        initSettings();
    }

    public static Context wrapContext(Context context) {
        // The method is static so it can run inside the super(...) argument, before the view
        // exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android M 以下使用新配置创建的 Context
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    /**
     * The listener can be set after construction, because the forwarding client reads this field
     * at each callback; while it is null, the events are dropped.
     */
    public void setInterface(CommonAgentWebClient.WebActionListener l) {
        listener = l;
    }

    private void initSettings() {
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        this.setHorizontalScrollbarOverlay(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setBackgroundColor(Color.WHITE);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Pages can spot the app by the "DianJingApp" marker added to the default user agent
        // string.
        settings.setUserAgentString(settings.getUserAgentString()+ "Android;DianJingApp;"+ AppInfoUtil.getAppInfo(getContext()));

        settings.setTextSize(WebSettings.TextSize.NORMAL);
        // setMixedContentMode exists from API 21, so older versions keep their default behavior.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // This client is replaced by any later setWebViewClient call, as CommonWebActivity does.
        setWebViewClient(new CommonAgentWebClient(new CommonAgentWebClient.WebActionListener() {
            @Override
            public void onLogin() {
                if (listener != null) {
                    listener.onLogin();
                }
            }

            @Override
            public void onCallPhone(String number) {
                if (listener != null) {
                    listener.onCallPhone(number);
                }
            }
        }));
    }

    @Override
    public void loadUrl(String url) {
        // The parameter is added on every load, including the client's in-page navigations.
        // Loading "a?b=1" gives "a?b=1&userId=1", and loading that result again adds a second
        // "&userId=1".
        if (QhLoginManager.isLoggedIn()) {
            url = appendQueryParem(url, "userId=1");
        }
        super.loadUrl(url);
    }

    private String appendQueryParem(String url, String key) {
        // url must be non-null; StringBuilder throws on null.
        StringBuilder stringBuilder = new StringBuilder(url);
        if (!url.contains("?")) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }
        stringBuilder.append(key);
        url = stringBuilder.toString();
        return url;
    }

    public void injectLogin() {
        // Works only if the loaded page defines window.dianJingAppLogin; evaluateJavascript runs
        // it in the current page without navigating.
        String jsString = "javascript:window.dianJingAppLogin(\"1\");";
        evaluateJavascript(jsString, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                logResult(s);
            }

            private void logResult(String s) {

            }
        });
    }
}
