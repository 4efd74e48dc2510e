/*
 * Shows a page from the app's web host inside a shared web layout, under a title bar whose back
 * button closes the screen. The title and page file come from two open properties, so a subclass
 * changes only those. PrivacyActivity below does this and inherits the rest.
 */
package com.dalrevex.dj.setting_module.page.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrevex.dj.business_api.R
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.config.ApiConfig
import com.dalrevex.dj.business_api.view.title.BackListener
import com.dalrevex.dj.business_api.view.title.TitleView
import com.dalrevex.dj.business_api.view.webview.CommonWebView

/**
 * The terms of use, a page of the app's web host; opened from the about page and the sign screens
 * (/setting/protocol).
 */
@Route(path = "/setting/protocol")
open class ProtocolActivity : DJTranslucentStatueBarBaseActivity(), BackListener {
    companion object {
        /**
         * Always launches ProtocolActivity, never the subclass, and adds no intent flags.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ProtocolActivity::class.java))
        }
    }

    protected open val pageTitle = "用户使用协议"
    /**
     * Read in onCreate, after construction, so a subclass override is the value used.
     */
    protected open val page = "protocol.html"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web)
        val titleView = findViewById<TitleView>(R.id.common_web_title_view)
        titleView.setTitle_name(pageTitle)
        titleView.setBackListener(this)
        // The URL is the host, a fixed path and the page file. For "protocol.html" it ends in
        // "/static/setting/protocol.html".
        findViewById<CommonWebView>(R.id.common_agent_web).loadUrl(ApiConfig.MarketPaths.host + "/static/setting/" + page)
    }

    override fun back(v: View?) {
        finish()
    }
}

/** The privacy policy, the same way (/setting/privacy). */
@Route(path = "/setting/privacy")
class PrivacyActivity : ProtocolActivity() {
    override val pageTitle = "隐私政策"
    override val page = "privacy.html"
}
