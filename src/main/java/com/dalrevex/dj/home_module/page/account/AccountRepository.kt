/*
 * Contract for getting the account detail, optionally forcing a refresh, and for releasing held
 * state.
 */
package com.dalrevex.dj.home_module.page.account

import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel

/**
 * 主要用于与本地缓存同步或网络请求交互数据以获取账户信息。
 */
interface AccountRepository {

    suspend fun getAccountFullDetail(forceRefresh: Boolean): Result<HomeAccountInfoModel>

    fun clear()
}
