/*
 * Loads the home account detail from the server. It checks connectivity, starts three requests at
 * once on the IO dispatcher (general info, seven-day average cost and today's cost), and waits for
 * all three. If any body is invalid the load is rejected; otherwise AccountMapper builds the final
 * Result from the three bodies.
 */
package com.dalrevex.dj.home_module.page.account

import com.dalrevex.base.NetworkUtils
import com.dalrevex.dj.business_api.app.AppContextHolder
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.home_module.budget.AccountMapper
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel
import com.dalrevex.dj.home_module.page.HomeApi
import com.dalrevex.dj.home_module.page.products.ProductDeviceType
import com.dalrevex.dj.home_module.HomeUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 从远端服务器获取账户信息。
 */
class AccountRemoteDataSource(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AccountDataSource {

    override suspend fun getAccountFullDetail(): Result<HomeAccountInfoModel> {
        // With no connection, no request is started and a network-error Result.Error is returned
        // at once.
        if (!NetworkUtils.isNetworkConnected(AppContextHolder.getContext())) {
            return Result.Error(Exception("网络异常"))
        }

        // 每个请求在各自独立的作用域中并发执行
        val accountDetailDeferred = CoroutineScope(ioDispatcher).async { HomeApi.fetchGeneralInfo() }
        val avg7CostDeferred = CoroutineScope(ioDispatcher).async { HomeApi.fetchCostAvg7() }
        // The today-cost request needs a device type: the logged-in user's type as a string, or
        // ALL's numeric code when there is no login info or it has no type.
        val todayCostDeferred = CoroutineScope(ioDispatcher).async {
            //获取当前登录用户信息
            val djLogInInfo = AccountManager.getCurrentLoginInfo()

            //获取产品类型
            val deviceType = (djLogInInfo?.deviceType?.toString())
                ?: ProductDeviceType.ALL.toInt.toString()

            HomeApi.fetchTodayCost(deviceType)
        }

        // Awaiting starts only after all three requests are launched, so the calls overlap. await
        // rethrows any exception a request threw, and that exception leaves this method as an
        // exception, not as a Result.Error.
        val accountGeneralInfo = accountDetailDeferred.await()?.body()
        val avg7CostGeneralInfo = avg7CostDeferred.await()?.body()
        val todayCostGeneralInfo = todayCostDeferred.await()?.body()

        // An invalid body from any one of the three requests fails the whole load with an
        // account-expired error.
        if (HomeUtils.isAccountInvalid(accountGeneralInfo)
            || HomeUtils.isAccountInvalid(avg7CostGeneralInfo)
            || HomeUtils.isAccountInvalid(todayCostGeneralInfo)
        ) {
            return Result.Error(Exception("账户过期"))
        }

        val accountFullDetail = AccountMapper.buildAccountResult(
            accountGeneralInfo,
            avg7CostGeneralInfo,
            todayCostGeneralInfo
        )

        return accountFullDetail
    }

    override suspend fun refreshLocalHomeAccountFullDetail(accountInfo: HomeAccountInfoModel) {

    }

    override fun clear() {
        HomeApi.cancelAccountRequests()
    }
}
