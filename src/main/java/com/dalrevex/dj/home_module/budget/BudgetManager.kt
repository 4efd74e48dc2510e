/*
 * Holds the budget rules for the home screen: reading budget strings, checking them against
 * today's cost, validating user input and sending updates. Budgets and costs arrive as strings,
 * and an empty, "0" or "0.00" budget means no limit. A product line with status "0" is never
 * flagged. isBudgetInsufficient runs budgetStatusText for the search, app and view lines and looks
 * for the shortfall text. The three update methods share one Retrofit service created under tag. A
 * caller can pass the returned body to handleResponse, which shows a toast and runs the success
 * action only when exactly one record changed.
 */
package com.dalrevex.dj.home_module.budget

import android.view.View
import com.dalrevex.base.ActivityUtils
import com.dalrevex.base.log.Logger
import com.dalrevex.common_api.retrofit.RetrofitManager
import com.dalrevex.common_api.retrofit.adapter.ChxCall
import com.dalrevex.common_api.retrofit.callback.ChxCallback
import com.dalrevex.dj.business_api.utils.YenInputFormatter
import com.dalrevex.dj.business_api.utils.showMainDispatcherToast
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.home_module.model.Budget
import com.dalrevex.dj.home_module.model.ProductLineStatue
import com.dalrevex.dj.home_module.model.generateAccount
import com.dalrevex.dj.home_module.request.BUDGET_TYPE
import com.dalrevex.dj.home_module.request.BudgetApi
import com.dalrevex.dj.home_module.response.TodayCostDjBean
import com.dalrevex.dj.home_module.response.UpdateBudgetResponse
import retrofit2.Response

/**
 * 预算管理
 * 
 * 处理预算相关的业务逻辑，包括：
 * - 预算格式化和验证
 * - 预算状态检查
 * - 预算更新API调用
 */
class BudgetManager {
    companion object {

        /**
         * 检查指定产品线的预算是否不足
         *
         * @param statue 产品线状态
         * @param budget 预算信息
         * @param costInfo 消耗信息
         * @return 如果任一产品线预算不足返回true
         */
        fun isBudgetInsufficient(
            statue: ProductLineStatue?,
            budget: Budget?,
            costInfo: TodayCostDjBean?,
        ): Boolean {
            // Without budget or cost data nothing can be compared, so the result is "not
            // insufficient".
            if (budget == null || costInfo == null) return false
            
            val searchBudgetText = budgetStatusText(statue?.searchStatue, budget.searchBudget, costInfo.costs)
            val mobileBudgetText = budgetStatusText(statue?.mobileStatue, budget.appBudget, costInfo.app_costs)
            val viewBudgetText = budgetStatusText(statue?.viewStatue, budget.viewBudget, costInfo.mv_costs)
            
            // The check is textual: any line whose status text is "不足" makes the account
            // insufficient. For example, search budget "100" against costs "150" gives "不足", so
            // the result is true.
            return searchBudgetText.contains("不足") ||
                   mobileBudgetText.contains("不足") ||
                   viewBudgetText.contains("不足")
        }

        /**
         * 判断预算是否不足
         * 
         * @param budget 预算值
         * @param cost 消耗值
         * @return 预算是否不足
         */
        fun isBudgetBelowCost(budget: String, cost: String): Boolean {
            // An empty or zero budget means unlimited and returns false before cost is read. A
            // non-numeric budget throws NumberFormatException.
            val budgetValue = if (budget.isNotEmpty() && budget.toDouble() != 0.0) {
                budget.toDouble()
            } else {
                return false
            }
            val costValue = if (cost.isNotEmpty()) cost.toDouble() else 0.0
            // Unlike budgetStatusText, equality counts as below: budget "50" with cost "50"
            // returns true.
            return budgetValue <= costValue
        }

        /**
         * 格式化预算显示文本
         * 
         * @param budget 预算值
         * @return 格式化后的文本
         */
        fun formatBudgetText(budget: String): String {
            // "300.50" becomes "¥300". Empty, zero or negative input falls back to the unlimited
            // text.
            val strippedBudget = stripDecimals(budget)
            return if (strippedBudget.isNotEmpty() && strippedBudget != "0") {
                "¥$strippedBudget"
            } else {
                "不限定预算"
            }
        }

        /**
         * 去除小数部分
         * 
         * @param amount 金额字符串
         * @return 去除小数后的结果
         */
        fun stripDecimals(amount: String?): String {
            if (amount.isNullOrEmpty()) return "0"
            if (amount.toDouble() < 0) return "0"
            // Truncates by splitting the text rather than rounding, so "99.99" gives "99".
            val array = amount.split(".")
            return if (array.isNotEmpty()) array[0] else amount
        }

        /**
         * 判断预算额度是否为0
         * 
         * @param budget 预算
         * @return 是否为0额度
         */
        fun isZeroBudget(budget: String): Boolean {
            // Zero is judged on generateAccount's output, so any of the forms "", "0.00" or "0"
            // counts.
            val generateAccount = generateAccount(budget)
            return generateAccount.isEmpty() || generateAccount == "0.00" || generateAccount == "0"
        }

        /**
         * Serves all three product lines despite the parameter name. Status "0" or a zero budget
         * returns the unlimited text before any parsing.
         */
        private fun budgetStatusText(
            searchStatue: String?,
            budget: String?,
            cost: String?,
        ): String {
            if (searchStatue == "0") {
                return "不限"
            } else if (budget.isNullOrEmpty() || budget == "0.00" || budget == "0") {
                return "不限"
            } else {
                val budgetValue = budget.toDouble()
                // Cost passes through generateAccount before parsing, while budget is parsed
                // directly. The comparison is strict, so a cost equal to the budget is not a
                // shortfall. The returned text truncates the budget, e.g. "预算 120" for 120.9.
                val costValue = generateAccount(cost).toDouble()
                if (budgetValue < costValue) {
                    return "不足"
                } else {
                    return "预算 ${budgetValue.toInt()}"
                }
            }
        }

        /**
         * All three update requests pass this tag to RetrofitManager.create.
         */
        private var tag = "updateBudget"

        /**
         * 验证预算输入
         * 
         * @param v 输入所在的视图
         * @param budget 输入的预算值
         * @return 验证后的预算值，失败返回-1
         */
        fun validateAndSaveBudget(v: View, budget: String): Int {
            // Checks run in order (empty, below 30, above 10000000, not a multiple of 10), and
            // only the first failure is toasted. For example, "¥35" passes the range checks but
            // fails the multiple check. The keyboard is hidden only when a value is accepted.
            val inputText = YenInputFormatter.stripYenSign(budget)
            if (inputText.isEmpty()) {
                ToastManager.getInstance().show("您还未修改预算值")
                return -1
            }
            try {
                val result = inputText.toInt()
                if (result < 30) {
                    ToastManager.getInstance().show("请输入大于等于30的值")
                    return -1
                } else if (result > 10000000) {
                    ToastManager.getInstance().show("请输入小于等于1000万的值")
                    return -1
                } else if (result % 10 != 0) {
                    ToastManager.getInstance().show("请输入10的整数倍")
                    return -1
                }
                ActivityUtils.hideKeyboard(v)
                return result
            } catch (e: NumberFormatException) {
                Logger.logError("account 超出 INT的最大值")
                return -1
            }
        }

        /**
         * 验证预算输入
         * 
         * @param v 输入所在的视图
         * @param budget 输入的预算值
         * @return 验证后的预算值，未输入返回0，失败返回-1
         */
        fun validateBudget(v: View, budget: String): Int {
            // Same rules as validateAndSaveBudget, but empty input returns 0 silently. Since the
            // minimum is 30, 0 can never be a valid result, so callers can tell "not entered" from
            // "rejected" (-1).
            val inputText = YenInputFormatter.stripYenSign(budget)
            if (inputText.isEmpty()) {
                return 0
            }
            try {
                val result = inputText.toInt()
                if (result < 30) {
                    ToastManager.getInstance().show("请输入大于等于30的值")
                    return -1
                } else if (result > 10000000) {
                    ToastManager.getInstance().show("请输入小于等于1000万的值")
                    return -1
                } else if (result % 10 != 0) {
                    ToastManager.getInstance().show("请输入10的整数倍")
                    return -1
                }
                ActivityUtils.hideKeyboard(v)
                return result
            } catch (e: NumberFormatException) {
                Logger.logError("account 超出 INT的最大值")
                return -1
            }
        }

        /**
         * 更新搜索推广预算
         *
         * @param budget 新预算值
         * @return API响应
         */
        suspend fun updateSearchBudget(budget: String): Response<UpdateBudgetResponse> {
            // The callback's onResponse is empty, so the outcome reaches the caller only through
            // the returned Response.
            return RetrofitManager.get()
                .create(tag, BudgetApi::class.java)
                .updateBudget(budget, BUDGET_TYPE.SEARCH.value)
                .execute(SearchBudgetCallback())
        }

        /**
         * 更新移动推广预算
         *
         * @param budget 新预算值
         * @return API响应
         */
        suspend fun updateMobileBudget(budget: String): Response<UpdateBudgetResponse> {
            return RetrofitManager.get()
                .create(tag, BudgetApi::class.java)
                .updateBudget(budget, BUDGET_TYPE.MOBILE.value)
                .execute(MobileBudgetCallback())
        }

        /**
         * 更新媒体预算
         *
         * @param budget 新预算值
         * @param nextDayBudget 次日预算
         * @return API响应
         */
        suspend fun updateMediaBudget(budget: String, nextDayBudget: String): Response<UpdateBudgetResponse> {
            // Sends both today's and the next day's media budget under the MEDIA_V type, with a
            // fixed final argument of 4.
            return RetrofitManager.get()
                .create(tag, BudgetApi::class.java)
                .updateBudgetByType(BUDGET_TYPE.MEDIA_V.value, budget, nextDayBudget, 4)
                .execute(MediaBudgetCallback())
        }

        /**
         * 处理预算更新API响应
         * 
         * @param response API响应
         * @param handleResponseSuccess 成功处理回调
         */
        fun handleResponse(
            response: UpdateBudgetResponse?,
            handleResponseSuccess: () -> Unit,
        ) {
            // A null body, or an affectedRecords other than 1, shows the generic failure toast. A
            // server error shows its message only when isShowMsg is set; otherwise nothing is
            // shown.
            if (response != null) {
                if (response.isError) {
                    if (response.isShowMsg) {
                        showMainDispatcherToast(response.errMsg)
                    }
                } else {
                    if (response.data.affectedRecords == 1) {
                        showMainDispatcherToast("更改成功")
                        // The success callback runs only on this path, after the success toast.
                        handleResponseSuccess()
                    } else {
                        showMainDispatcherToast("更改失败")
                    }
                }
            } else {
                showMainDispatcherToast("更改失败")
            }
        }

        /**
         * 媒体推广预算更改回调
         */
        class MediaBudgetCallback : ChxCallback<UpdateBudgetResponse>() {
            override fun onResponse(
                call: ChxCall<UpdateBudgetResponse>,
                response: Response<UpdateBudgetResponse>,
            ) {
            }
        }

        /**
         * 搜索推广预算更改回调
         */
        class SearchBudgetCallback : ChxCallback<UpdateBudgetResponse>() {
            override fun onResponse(
                call: ChxCall<UpdateBudgetResponse>,
                response: Response<UpdateBudgetResponse>,
            ) {
            }
        }

        /**
         * 移动推广预算更改回调
         */
        class MobileBudgetCallback : ChxCallback<UpdateBudgetResponse>() {
            override fun onResponse(
                call: ChxCall<UpdateBudgetResponse>,
                response: Response<UpdateBudgetResponse>,
            ) {
            }
        }
    }
}
