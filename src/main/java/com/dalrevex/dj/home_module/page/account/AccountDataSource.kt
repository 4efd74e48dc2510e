/*
 * Contract shared by the remote and local account sources: write a detail back locally, fetch the
 * full home account detail as a Result, and release held resources.
 */
package com.dalrevex.dj.home_module.page.account

import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel

/**
 * 账户数据源，用于提供远程和本地数据。
 */
interface AccountDataSource {

    suspend fun refreshLocalHomeAccountFullDetail(accountInfo: HomeAccountInfoModel)

    suspend fun getAccountFullDetail(): Result<HomeAccountInfoModel>

    fun clear()
}
