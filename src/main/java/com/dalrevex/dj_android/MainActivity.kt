/*
 * Hosts the main tabbed screen, where a RewardController bound in onCreate drives the top content
 * container and the bottom container. Other components register with this activity through
 * dispatchEvent. Intent and key listeners are collected into ordered sets, a single VoidCallback
 * is kept, and a "position" event records the current tab. These registrations are later used by
 * onNewIntent, onKeyDown and onActivityResult. The activity also sets
 * AppConfig.isMainActivityAlive for its lifetime and calls QHStatAgent from qdasResume and
 * qdasPause.
 */
package com.dalrevex.dj_android

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.qihoo.sdk.report.QHStatAgent
import com.dalrevex.base.activity.ActivityStack
import com.dalrevex.base.toast.ToastUtils
import com.dalrevex.common_api.reward.RewardController
import com.dalrevex.common_api.reward.contract.EventCallback
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.callback.IntentCallback
import com.dalrevex.dj.business_api.callback.KeyEventListener
import com.dalrevex.dj.business_api.callback.VoidCallback
import com.dalrevex.dj.business_api.net.updata.UpdataManager
import com.dalrevex.dj.business_api.utils.AppConfig
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Route(path = "/app/main")
class MainActivity : DJTranslucentStatueBarBaseActivity(), EventCallback {

    /**
     * Assigned in onCreate. onNewIntent and onActivityResult both use it, so they rely on onCreate
     * having run first.
     */
    private lateinit var uiManager: RewardController

    /**
     * Becomes true for two seconds after the first Back press; a second Back press inside that
     * window exits.
     */
    private var exitPending = false
    /**
     * The sets ignore duplicate registrations and notify listeners in the order they were
     * registered.
     */
    private val intentListeners: LinkedHashSet<IntentCallback> = LinkedHashSet()
    private val keyListeners: LinkedHashSet<KeyEventListener> = LinkedHashSet()
    /**
     * Only the latest VoidCallback is kept; each new registration replaces the previous one.
     */
    private var callback: VoidCallback? = null

    private var position = 0 //记录位置
    private var lastPosition = 0 //记录上一次的 位置

    override fun dispatchEvent(code: Int, o: Any?) {
        when (o) {
            is IntentCallback -> {
                intentListeners.add(o)
            }
            is KeyEventListener -> {
                keyListeners.add(o)
            }
            is VoidCallback -> {
                callback = o
            }
        }
        // This check runs separately from the type match, and code carries the tab index. For
        // example, dispatchEvent(2, "position") sets position and lastPosition to 2.
        // dispatchEvent(1, "position") sets position to 1 and leaves lastPosition at the earlier
        // tab.
        if (o == "position") {
            position = code
            if (position != 1) {
                lastPosition = position
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentListeners.forEach {
            it.onIntent(intent)
        }
        // After every listener has seen the new intent, tab 0 is selected regardless of what they
        // did.
        uiManager.selectTab(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_main
        )

        // The controller must be bound before the chained setup. setListener(this) makes this
        // activity the EventCallback that receives dispatchEvent.
        uiManager = RewardController.bind(this)
        uiManager.setBottomContainer(main_bottom)
            .setTopContainer(main_content)
            .setListener(this)
            .showMessage("base")

        UpdataManager.getInstance().initialize(this, false)
        // Stays true only between this instance's onCreate and onDestroy.
        AppConfig.isMainActivityAlive = true
    }

    override fun onDestroy() {
        super.onDestroy()
        AppConfig.isMainActivityAlive = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 8 is handled. Result 4104 returns to the tab recorded by the last
        // "position" event and fires the stored callback. Results 4105 and 4112 both fall back to
        // tab 0, and any other result changes nothing.
        when (requestCode) {
            8 -> {
                when (resultCode) {
                    4104 -> {
                        uiManager.selectTab(position)
                        callback?.onAction()
                    }
                    4105 -> {
                        uiManager.selectTab(0)
                    }
                    4112 -> {
                        uiManager.selectTab(0)
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Registered listeners see every key first, Back included. The first one to return true
        // stops the rest and also skips the double-press exit below.
        keyListeners.forEach {
            if (it.onKey(keyCode, event)) {
                return true
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                finish()
                // On the second press, the activity finishes and ActivityStack is cleared.
                ActivityStack.clearAll()
            } else {
                ToastUtils.show("再按一次退出应用")
                exitPending = true
                // The reset runs on a coroutine not tied to this activity, so it still fires after
                // the activity is gone.
                GlobalScope.launch(Dispatchers.IO) {
                    delay(2000L)
                    exitPending = false
                }
            }
            // Back is always consumed here, so super never receives it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun qdasResume() {
        QHStatAgent.c(this)
    }

    override fun qdasPause() {
        QHStatAgent.b(this)
    }

}
