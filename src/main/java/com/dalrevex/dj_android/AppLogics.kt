package com.dalrevex.dj_android

import com.dalrevex.common_api.reward.base.AbstractAppLogic
import com.dalrevex.common_api.reward.base.AbstractAppLogicCache
import com.dalrevex.dj.business_api.init.AppInitLogic
import com.dalrevex.dj.enterprise_service.EnterpriseServiceInitLogic
import com.dalrevex.dj.home_module.page.HomeInitLogic
import com.dalrevex.dj.managerPutIn.PutInManagerInitLogic
import com.dalrevex.dj.setting_module.SettingInitLogic

/**
 * Every module's start logic, in the order they run: the network, database and router set-up of
 * business_api first.
 */
class AppLogics : AbstractAppLogicCache() {
    override fun getCache(): ArrayList<AbstractAppLogic> = arrayListOf(AppInitLogic(), HomeInitLogic(), PutInManagerInitLogic(), SettingInitLogic(), EnterpriseServiceInitLogic())
}
