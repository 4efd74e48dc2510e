/*
 * Hosts a web view that loads the market page and forwards the page's phone-call and login
 * requests to native UI. The URL is built once in onViewCreated. Whether the user was already
 * logged in at that moment decides whether later refresh calls inject the login into the page.
 */
package com.dalrevex.dj.dj_marketing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrevex.dj.business_api.base.DJBaseFragment;
import com.dalrevex.dj.business_api.config.ApiConfig;
import com.dalrevex.dj.business_api.dialog.CallPhoneDialog;
import com.dalrevex.dj.business_api.utils.QhLoginManager;
import com.dalrevex.dj.business_api.view.webview.CommonAgentWebClient;
import com.dalrevex.dj.business_api.view.webview.CommonWebView;

public class MarketFragment extends DJBaseFragment implements CommonAgentWebClient.WebActionListener {
    private CommonWebView webView;

    /**
     * Set to true by buildUrl when the user is logged in at load time; once true, refresh does
     * nothing.
     */
    private boolean redirected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.djm_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.market_web);
        webView.loadUrl(buildUrl());
        webView.setInterface(this);
    }

    /**
     * Needs onViewCreated to have run first, since webView is assigned there and is null before
     * that.
     */
    public void refresh() {
        if (!redirected) {
            webView.injectLogin();
        }
    }

    private String buildUrl() {
        if (QhLoginManager.isLoggedIn()) {
            redirected = true;
        }
        // The URL is the host followed directly by marketBasePath, with no separator or query
        // added here.
        final StringBuilder url = new StringBuilder();
        url.append(ApiConfig.MarketPaths.host);
        url.append(ApiConfig.MarketPaths.marketBasePath);
        return url.toString();
    }

    @Override
    public void onCallPhone(String phone) {
        new CallPhoneDialog(getContext(), phone).show();
    }

    @Override
    public void onLogin() {
        // Opens the sign route through ARouter for a result, with request code 8.
        ARouter.getInstance().build("/sign/sign").navigation(getActivity(), 8);
    }
}
