/*
 * Serves the account detail through an in-memory cache. Each call runs on the IO dispatcher and
 * passes the cached value and forceRefresh to HomeUtils. HomeUtils fetches through the remote and
 * local sources as it sees fit. Any successful result is stored, and the answer always comes from
 * the cache.
 */
package com.dalrevex.dj.home_module.page.account

import com.dalrevex.base.log.Logger
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.HomeUtils
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 提供获取账户详情的统一API。
 */
class DefaultAccountRepository(
    private val accountRemoteDataSource: AccountDataSource,
    private val accountLocalDataSource: AccountDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountRepository {

    /**
     * Holds the last successful detail in memory. clear() resets it.
     */
    private var accountDetail: HomeAccountInfoModel? = null

    override suspend fun getAccountFullDetail(forceRefresh: Boolean): Result<HomeAccountInfoModel> {
        Logger.logError("DefaultAccountRepository::getAccountFullDetail")
        // A failed or non-Success refresh leaves the cache as it was, so the call can still
        // succeed with the previous detail. For example, cached A plus a failed fetch returns
        // Success(A), while an empty cache plus a failed fetch returns Result.Error.
        return withContext(ioDispatcher) {
            (HomeUtils.refreshAccountDetail(
                accountDetail,
                forceRefresh,
                ::fetchAccountFullDetailFromRemoteOrLocal
            ) as? Result.Success)?.data?.let {
                storeAccountDetail(it)
            }

            if (accountDetail != null) {
                Result.Success(accountDetail!!)
            } else {
                Result.Error(Exception("当前账户详情为空-->DefaultAccountRepository.getAccountFullDetail"))
            }
        }
    }

    /**
     * Hands both sources' fetch functions and the local write-back to HomeUtils, which combines
     * them according to forceRefresh.
     */
    internal suspend fun fetchAccountFullDetailFromRemoteOrLocal(forceRefresh: Boolean): Result<HomeAccountInfoModel> =
        HomeUtils.fetchAccountFullDetail(
            forceRefresh,
            accountRemoteDataSource::getAccountFullDetail,
            accountLocalDataSource::getAccountFullDetail,
            ::refreshLocalHomeAccountFullDetail
        )

    internal suspend fun refreshLocalHomeAccountFullDetail(accountInfo: HomeAccountInfoModel) {
        accountLocalDataSource.refreshLocalHomeAccountFullDetail(accountInfo)
    }

    private fun storeAccountDetail(accountInfo: HomeAccountInfoModel) {
        accountDetail = accountInfo
    }

    /**
     * Clears both sources and accountDetail.
     */
    override fun clear() {
        // Dropping the cache first means later calls can no longer fall back to the old detail.
        accountDetail = null
        accountRemoteDataSource.clear()

        accountLocalDataSource.clear()
    }
}
