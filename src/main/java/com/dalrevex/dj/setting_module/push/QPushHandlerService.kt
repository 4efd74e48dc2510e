/*
 * Receives callbacks from the push service and mostly only logs them. The one callback with an
 * effect is onConnected: once connected, it looks up the current child account and that account's
 * stored push setting. It then registers the account id as the push alias unless either value is
 * -1.
 */
package com.dalrevex.dj.setting_module.push

import com.qihoo.manufacturer.PushIntentService
import com.qihoo.manufacturer.PushMessageModel
import com.qihoo.pushsdk.cx.PushClientAgent
import com.dalrevex.base.log.Logger
import com.dalrevex.dj.business_api.app.AppContextHolder
import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.business_api.utils.AccountManager

class QPushHandlerService : PushIntentService() {
    override fun onDisconnected() {
        Logger.logError("onDisconnected")
    }

    override fun onNotificationMessageClicked(model: PushMessageModel?) {

    }

    override fun onReceivePassThroughMessage(model: PushMessageModel?) {
        Logger.logError("onReceivePassThroughMessage :" + model?.content)
    }

    override fun onSetAlias(model: PushMessageModel?) {
        Logger.logError("onSetAlias::: " + model?.alias)
    }

    override fun onConnected() {
        val currentChildAccountId = AccountManager.getCurrentChildAccountId()
        // An id of "-1" ends the method before any database read or alias call.
        if (currentChildAccountId == "-1") {
            return
        }

        // 获取用户的推送设置
        val pushStatue = DBManager.getDB().getPushSettingDao().getCurrentAccountPushStatue(AccountManager.getCurrentChildAccountId())
        if (pushStatue != -1) {
            // 用户开了推送  上传到推送平台 用于推送
            try {
                PushClientAgent.getInstance().setAlias(AppContextHolder.getContext(), currentChildAccountId)
            }catch (ex:Exception){
                Logger.logError("setAlias  error:"+ex.message)
            }
        }
    }

    override fun onToken(model: PushMessageModel?) {
        Logger.logError("onToken：： " + model?.token)
    }

}
