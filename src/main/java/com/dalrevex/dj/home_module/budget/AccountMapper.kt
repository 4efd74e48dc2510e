/*
 * Turns raw backend responses into home-screen models and chart data. The chart helpers pass
 * MinStatsData lists to StatsBuilder, which buckets them using a width chosen by product line.
 * toChartPoints then maps those buckets to indexed points for one metric. buildAccountResult
 * requires the general response and builds an AccountDetailInfo, which first writes account flags
 * into AccountManager's login info and CacheManager. It derives the remaining balance and days,
 * asks BudgetManager whether any product line is over budget, and wraps the result. Each call with
 * general data rewrites the cached values, so the cache follows the latest general response.
 */
package com.dalrevex.dj.home_module.budget

import android.graphics.PointF
import android.util.SparseArray
import com.dalrevex.base.log.Logger
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel
import com.dalrevex.dj.home_module.model.AccountDetailInfo
import com.dalrevex.dj.home_module.model.Budget
import com.dalrevex.dj.home_module.model.ProductLineStatue
import com.dalrevex.dj.home_module.page.products.ProductContentType
import com.dalrevex.dj.home_module.page.products.ProductLineType
import com.dalrevex.dj.home_module.page.stats.StatsBuilder
import com.dalrevex.dj.home_module.response.GetCostAvg7Response
import com.dalrevex.dj.home_module.response.GetGeneralResponse
import com.dalrevex.dj.home_module.response.GetTodayCostDjResponse
import com.dalrevex.dj.home_module.response.MinStatsData
import com.dalrevex.dj.home_module.response.TodayCostDjBean

/**
 * 账户数据映射器工具类
 *
 * 用于将后台原始数据转换为UI层需要的数据模型格式
 */
class AccountMapper {
    companion object {
        /**
         * 按时间间隔分组数据
         */
        fun groupByInterval(
            data: ArrayList<MinStatsData>,
            productLineType: ProductLineType,
        ): SparseArray<MinStatsData> {
            // SEARCH uses a bucket width of 300000 and every other line type uses 3600000, twelve
            // times wider.
            return StatsBuilder.buildMinuteStats(
                data,
                if (productLineType == ProductLineType.SEARCH) 300000 else 3600000
            )
        }

        /**
         * Week bucketing takes no width, so the product line has no effect here.
         */
        fun groupSlots(data: ArrayList<MinStatsData>): SparseArray<MinStatsData> {
            return StatsBuilder.buildWeekStats(data)
        }

        fun groupSlotsByType(
            data: ArrayList<MinStatsData>,
            productLineType: ProductLineType,
        ): SparseArray<MinStatsData> {
            // Uses the same widths as groupByInterval, over the whole day.
            return StatsBuilder.buildDayStats(
                data,
                if (productLineType == ProductLineType.SEARCH) 300000 else 3600000
            )
        }

        /**
         * 根据图表类型，转换数据点为图表可用格式
         */
        fun toChartPoints(
            pointType: ProductContentType,
            timeSlots: SparseArray<MinStatsData>,
        ): ArrayList<PointF> {
            val pointList = ArrayList<PointF>()
            // The x value is the loop index, and timeSlots[i] looks up key i, so keys are expected
            // to run from 0 to size-1. A missing key gives null, and the resulting exception is
            // handled by the catch below.
            for (i in 0..<timeSlots.size()) {
                // A slot whose value fails to convert is logged and skipped instead of aborting
                // the chart. The list can then hold fewer points than slots, while the remaining
                // points keep their original x.
                try {
                    val point = when (pointType) { // 消费图
                        ProductContentType.COSTS -> PointF(i.toFloat(), timeSlots[i].costs.toDouble().toFloat())

                        ProductContentType.CLICKS -> // 次数图
                            PointF(i.toFloat(), timeSlots[i].clicks.toDouble().toFloat())

                        // Views and CTR may be null and then plot as 0; for example, a slot with
                        // no views gives PointF(i, 0f). Costs and clicks are read without a null
                        // check.
                        ProductContentType.VIEWS -> // 展示
                            PointF(i.toFloat(), timeSlots[i].views?.toDouble()?.toFloat() ?: 0f)

                        ProductContentType.CTR -> // 点击率图
                            PointF(i.toFloat(), timeSlots[i].ctr?.toDouble()?.toFloat() ?: 0f)
                    }

                    pointList.add(point)
                } catch (e: Exception) {
                    Logger.logError("cost: $i")
                }
            }
            return pointList
        }

        /**
         * 构建账户查询结果
         */
        fun buildAccountResult(
            generalResponse: GetGeneralResponse?,
            costResponse: GetCostAvg7Response?,
            todayCostDjResponse: GetTodayCostDjResponse?,
        ): Result<HomeAccountInfoModel> {
            val todayCostDjData = todayCostDjResponse?.data
            val generalData = generalResponse?.data
            val costAvg7 = costResponse?.data
            // Only the general response is mandatory. Without the 7-day average, days become "-1";
            // without today's cost, cost counts as 0 and no budget shortfall is reported.
            if (generalData == null) {
                return Result.Error(Exception("获取账户信息失败"))
            }

            // This call has side effects: it writes the login info and CacheManager before the
            // model is built.
            val accountInfo = buildAccountDetail(generalData, costAvg7, todayCostDjData)
            val isInsufficient = BudgetManager.isBudgetInsufficient(
                statue = accountInfo.productLineStatue,
                budget = accountInfo.budget,
                costInfo = todayCostDjData
            )

            val model = HomeAccountInfoModel(
                accountName = accountInfo.accountName,
                accountBalance = accountInfo.balance,
                accountStatue = accountInfo.accountStatue,
                accountRemainingDays = accountInfo.remainingDays,
                accountBudgetStatue = isInsufficient,
                accountLevel = generalData.star_level ?: "-1",
            )
            return Result.Success(model)
        }

        /**
         * 计算账户剩余余额
         */
        private fun calculateRemainingBalance(
            costInfo: TodayCostDjBean?,
            userInfo: GetGeneralResponse.Data?,
        ): String {
            // Missing, blank or negative cost counts as 0. A non-numeric value throws
            // NumberFormatException out of this method.
            val costVal = if (costInfo?.total_costs?.trim().isNullOrEmpty()) {
                0.0
            } else {
                if (costInfo?.total_costs?.toDouble()!! >= 0) {
                    costInfo.total_costs.toDouble()
                } else {
                    0.0
                }
            }

            // The balance must be present and non-negative, and the result is clamped at "0.00".
            // Otherwise Double.toString is used, so balance "100" minus cost "20.5" gives "79.5",
            // not a two-decimal string.
            if (!userInfo?.balance?.trim().isNullOrEmpty() && userInfo?.balance?.toDouble()!! >= 0) {
                return if (userInfo.balance.toDouble() - costVal < 0) {
                    "0.00"
                } else {
                    (userInfo.balance.toDouble() - costVal).toString()
                }
            }
            return "0.00"
        }

        /**
         * 计算剩余天数
         */
        private fun calculateRemainingDays(
            costAvgValue: String?,
            balance: String?,
        ): String = if (costAvgValue.isNullOrBlank() || costAvgValue.toDouble() <= 0) {
            "-1"
        } else if (balance.isNullOrEmpty() || balance.toDouble() <= 0) {
            "-1"
        } else {
            ((balance.toDouble() / costAvgValue.toDouble()).toInt()).toString()
        }

        /**
         * 缓存账户相关数据
         */
        private fun cacheAccountData(generalData: GetGeneralResponse.Data?) {
            // Copies the search and app statuses onto the current login info when one exists. With
            // no login info, only the cache writes below happen.
            val accountInfo = AccountManager.getCurrentLoginInfo()
            accountInfo?.let { account ->
                account.status_dianjing = generalData?.status_dianjing
                account.status_app = generalData?.status_app
            }

            // Every key is written on each call, with defaults when general data or a field is
            // missing: "0" for the two flags and star level, and "400" and "200" for the two
            // material limits.
            CacheManager.getInstance()
                .putString("match_test_user", generalData?.match_test_user ?: "0")

            CacheManager.getInstance().putString(
                "goods_package_test_user", generalData?.goods_package_test_user ?: "0"
            )

            CacheManager.getInstance().putString(
                "star_level", generalData?.star_level ?: "0"
            )

            CacheManager.getInstance().putString(
                "plan_exactNegate", generalData?.material_limit?.planExactNegate ?: "400"
            )

            CacheManager.getInstance()
                .putString("plan_negate", generalData?.material_limit?.planNegate ?: "200")
        }

        /**
         * 构建完整的账户详情对象
         */
        private fun buildAccountDetail(
            generalData: GetGeneralResponse.Data?,
            costAvg7Value: String?,
            todayData: TodayCostDjBean?,
        ): AccountDetailInfo {
            // 缓存账户相关信息
            cacheAccountData(generalData)
            // Computed up front and applied in apply below, because balance and remainingDays are
            // set after construction rather than through the constructor.
            val remainingBalance = calculateRemainingBalance(todayData, generalData)

            return AccountDetailInfo(
                accountName = generalData?.user_name ?: "",
                accountStatue = generalData?.status ?: "未知",
                adminName = AccountManager.getAccountName() ?: "",
                budget = Budget(
                    searchBudget = generalData?.quota_dianjing ?: "0",
                    appBudget = generalData?.quota_app ?: "0",
                    viewBudget = generalData?.mv_quota ?: "0",
                    viewMorrowBudget = generalData?.morrow_quota_mv ?: "0"
                ),
                productLineStatue = ProductLineStatue(
                    searchStatue = generalData?.status_dianjing ?: "1",
                    mobileStatue = generalData?.status_app ?: "1",
                    viewStatue = generalData?.status_show ?: "1"
                ),
                match_test_user = generalData?.match_test_user ?: "",
                goods_package_test_user = generalData?.goods_package_test_user ?: "0"
            ).apply {
                balance = remainingBalance
                // Days use the raw balance, not remainingBalance, divided by the 7-day average and
                // truncated. Balance 1000 and average 300 give 3.33, shown as "3"; a missing or
                // non-positive input gives "-1".
                remainingDays = calculateRemainingDays(costAvg7Value, generalData?.balance)
            }
        }
    }
}
