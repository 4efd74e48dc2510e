/*
 * Shows a web page inside an activity. onCreate reads the "url" extra, builds an AgentWeb view
 * with the default progress bar inside the layout's root_view container, and loads that URL. The
 * AgentWeb instance is kept so that key presses and the resume, pause and destroy callbacks can be
 * passed on to it.
 */
package com.dalrevex.dj.business_api.view.webview

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import com.just.agentweb.AgentWeb
import com.dalrevex.dj.business_api.R
import com.dalrevex.dj.business_api.base.DJBaseActivity

/**
 * @description 通用加载web view的activity
 */
class DjWebView : DJBaseActivity() {

    /**
     * Null until onCreate builds it, so every later callback reaches it through a safe call.
     */
    private var agentWeb: AgentWeb? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dj_webview)

        //获取url
        val tempUrl = intent.getStringExtra("url")
        val mUrl = tempUrl

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val rootTraining = findViewById<LinearLayout>(R.id.root_view)!!

        // 构建AgentWeb
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(rootTraining, lp)
            .useDefaultIndicator()// 使用默认进度条
            .createAgentWeb()
            .ready()
            .go(mUrl)
    }

    /**
     * AgentWeb sees the key first. The activity's default handling runs only when AgentWeb reports
     * the key as unhandled, or when AgentWeb was never built.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (agentWeb?.handleKeyEvent(keyCode, event) == true) {
            true
        } else super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
