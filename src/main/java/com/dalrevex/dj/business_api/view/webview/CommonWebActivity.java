/*
 * Shows a web page whose address arrives in the launching Intent's data Uri, as a "url" query
 * parameter with a "title" for the title bar. Only http or https addresses are loaded; any other
 * data closes the screen. Back steps through the page history before leaving. As the web client's
 * listener, it opens the sign-in route with request code 8 or a call dialog, and on result code
 * 4104 it tells the page the user has logged in.
 */
package com.dalrevex.dj.business_api.view.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrevex.dj.business_api.R;
import com.dalrevex.dj.business_api.activity.CommonBaseActivity;
import com.dalrevex.dj.business_api.dialog.CallPhoneDialog;
import com.dalrevex.dj.business_api.utils.AppConfig;
import com.dalrevex.dj.business_api.view.title.BackListener;
import com.dalrevex.dj.business_api.view.title.TitleView;

import java.util.HashMap;
import java.util.Set;

public class CommonWebActivity extends CommonBaseActivity implements BackListener, CommonAgentWebClient.WebActionListener {

    private TitleView titleView;
    private CommonWebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        titleView = findViewById(R.id.common_web_title_view);
        titleView.setBackListener(this);

        webView = findViewById(R.id.common_agent_web);
        webView.setInterface(this);
        // Replaces the client CommonWebView installed in its constructor. This client calls the
        // activity directly, while the view's own client forwarded through setInterface, so both
        // paths reach the same handlers.
        webView.setWebViewClient(new CommonAgentWebClient(this));
        loadIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            // When the history is used up and the main screen is not running, the main route is
            // opened so closing this screen still lands inside the app.
            if(!AppConfig.isMainActivityAlive){
                ARouter.getInstance().build("/app/main").navigation(this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the view; if its data is invalid, the activity closes even though a
        // page was already showing.
        loadIntent(intent);
    }

    private void loadIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            finish();
            return;
        }

        Set<String> queryParameterNames = uri.getQueryParameterNames();
        HashMap<String,String> map = new HashMap<>();
        for(int i = 0;i < queryParameterNames.size();i++){
            String key = (String)queryParameterNames.toArray()[i];
            map.put(key,uri.getQueryParameter(key));
        }
        String title = map.get("title");
        String url = map.get("url");
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        // A missing url gives a null scheme, which fails both case-insensitive checks and closes
        // the screen.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            finish();
            return;
        }
        titleView.setTitle_name(title);
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; any request returning 4104 triggers the login
        // injection.
        if(resultCode == 4104){
            webView.injectLogin();
        }
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onLogin() {
        ARouter.getInstance().build("/sign/sign").navigation(this,8);
    }

    @Override
    public void onCallPhone(String number) {
        new CallPhoneDialog(this,number).show();
    }
}
