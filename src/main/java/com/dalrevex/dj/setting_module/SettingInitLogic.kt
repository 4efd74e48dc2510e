/*
 * Runs at app start to register QPushHandlerService with the push client on an IO coroutine. Any
 * exception is logged rather than thrown.
 */
package com.dalrevex.dj.setting_module

import com.qihoo.pushsdk.cx.PushClientAgent
import com.dalrevex.base.log.Logger
import com.dalrevex.common_api.reward.base.AbstractAppLogic
import com.dalrevex.dj.setting_module.push.QPushHandlerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SettingInitLogic : AbstractAppLogic() {
    override fun appInitLogic() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                PushClientAgent.getInstance().registerPushIntentService(mApplication, QPushHandlerService::class.java)
            } catch (e: Exception) {
                Logger.logError(e.message)
            }
        }
        // This runs right after launch returns, without waiting for the registration to finish.
        Logger.logError("SettingInitLogic init")
    }
}
