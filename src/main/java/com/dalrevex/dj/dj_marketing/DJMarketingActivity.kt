/*
 * Shows the marketing screen. onCreate binds a RewardController to this activity, gives it the
 * bottom and top containers from the layout, registers the activity as its listener, shows "djm"
 * and initializes UpdataManager. Events whose data is an IntentCallback are collected, and each
 * new intent delivered to the activity is handed to every collected callback in the order they
 * were added.
 */
package com.dalrevex.dj.dj_marketing

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.ContentFrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.qihoo.sdk.report.QHStatAgent
import com.dalrevex.common_api.reward.RewardController
import com.dalrevex.common_api.reward.contract.EventCallback
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.callback.IntentCallback
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.net.updata.UpdataManager

@Route(path = "/djm/djm")
class DJMarketingActivity : DJTranslucentStatueBarBaseActivity(),EventCallback {

    lateinit var uiManager: RewardController

    /**
     * Keeps insertion order and stores a callback added twice only once, so each callback is told
     * about an intent once.
     */
    private val listeners = LinkedHashSet<IntentCallback>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.djm_activity_marketing)

        uiManager = RewardController.bind(this)
        uiManager.setBottomContainer(findViewById<LinearLayoutCompat>(R.id.main_bottom)).setTopContainer(findViewById<ContentFrameLayout>(R.id.main_content))
                .setListener(this).showMessage("djm")

        UpdataManager.getInstance().initialize(this, false)
    }

    /**
     * Keeps only IntentCallback payloads. The event code `what` is ignored, and any other data,
     * including null, is dropped.
     */
    override fun dispatchEvent(what: Int, data: Any?) {
        when(data){
            is IntentCallback -> {
                listeners.add(data)
            }
        }
    }

    /**
     * Sets result code 4112 and reports a back-press statistic before the default back handling
     * runs.
     */
    override fun onBackPressed() {
        setResult(4112)
        StatAgent.report(this,"点睛营销_返回")
        super.onBackPressed()
    }

    /**
     * super runs first. Callbacks receive the intent as delivered, which may be null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        listeners.forEach {
            it.onIntent(intent)
        }
    }

    override fun qdasResume() {
        QHStatAgent.c(this)
    }

    override fun qdasPause() {
        QHStatAgent.b(this)
    }
}
