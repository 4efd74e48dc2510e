/*
 * Local account source whose fetch returns Result.Error on every call, so a caller gets an error
 * here instead of stored data. Its write-back and clear methods have empty bodies, and neither the
 * dao nor the dispatcher is read by any of its methods.
 */
package com.dalrevex.dj.home_module.page.account

import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.business_api.room.dao.DjAccountDao
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 本地账户数据源。
 */
class AccountLocalDataSource(
    private val dao: DjAccountDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountDataSource {

    override suspend fun getAccountFullDetail(): Result<HomeAccountInfoModel> {
        //从本地获取账户信息，目前不支持
        return Result.Error(Exception("Null"))
    }

    override suspend fun refreshLocalHomeAccountFullDetail(accountInfo: HomeAccountInfoModel) {

    }

    override fun clear() {

    }
}
