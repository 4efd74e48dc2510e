package com.dalrevex.dj_android

import com.dalrevex.common.interfaces.RewardView
import com.dalrevex.common_api.reward.base.AbstractUiCache
import com.dalrevex.dj.dj_marketing.MarketRewardTab
import com.dalrevex.dj.setting_module.SettingRewardTab
import com.dalrevex.dj.enterprise_service.EnterpriseRewardTab
import com.dalrevex.dj.home_module.HomeRewardTab
import com.dalrevex.dj.managerPutIn.PutInManagerTab

/**
 * The tab groups: "base" on the main screen, "djm" in the marketing workspace. Each load makes
 * new tabs, as each screen needs its own.
 */
class Tabs : AbstractUiCache() {
    @Suppress("UNCHECKED_CAST")
    override fun <T, K> getUiCache(t: T, k: K, group: String): ArrayList<RewardView<T, K>> {
        val tabs: List<RewardView<*, *>> = when (group) {
            "base" -> listOf(EnterpriseRewardTab(), MarketRewardTab(), SettingRewardTab())
            "djm" -> listOf(HomeRewardTab(), PutInManagerTab())
            else -> emptyList()
        }
        return ArrayList(tabs.map { it as RewardView<T, K> })
    }
}
