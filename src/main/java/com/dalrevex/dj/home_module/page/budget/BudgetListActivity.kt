/*
 * Shows the search, show and mobile budget items and opens a setter screen for whichever item is
 * tapped. On each resume, two concurrent requests on the IO dispatcher fetch the quotas and
 * today's costs. The results go into the activity's fields, and the views are then updated on the
 * main dispatcher. Those same cached quotas are passed to the setter screens when an item is
 * clicked. Leaving the screen always reports RESULT_OK to the fragment that started it.
 */
package com.dalrevex.dj.home_module.page.budget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.view.title.BackListener
import com.dalrevex.dj.business_api.view.title.TitleView
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.budget.BudgetManager
import com.dalrevex.dj.home_module.customView.budget.HomeSetBudgetItemView
import com.dalrevex.dj.home_module.customView.budget.SetBudgetItemListener
import com.dalrevex.dj.home_module.page.HomeApi
import com.dalrevex.dj.home_module.response.GetGeneralResponse
import com.dalrevex.dj.home_module.response.TodayCostDjBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@Route(path = "/home/budget_list")
class BudgetListActivity : DJTranslucentStatueBarBaseActivity(), BackListener,
    SetBudgetItemListener {
    /**
     * Stays null until a cost response arrives, and stays null if the request or its body is
     * missing; readers then fall back to "0" costs.
     */
    private var todayCost: TodayCostDjBean? = null
    /**
     * Quotas are kept as the strings the server returns and default to "0" when the response or
     * field is absent. The click handlers pass these cached values to the setter screens.
     */
    private var searchQuota = "0"
    private var showQuota = "0"
    private var tomorrowShowQuota = "0"
    private var mobileQuota = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qiu.niorgai.StatusBarCompat.a(this)
        setContentView(R.layout.home_activity_budget_list)
        findViewById<TitleView>(R.id.title_view)
            .setBackListener(this)
        findViewById<HomeSetBudgetItemView>(R.id.item_search_budget)
            .setListener(this)
        findViewById<HomeSetBudgetItemView>(R.id.item_show_budget)
            .setListener(this)
        findViewById<HomeSetBudgetItemView>(R.id.item_mobile_budget)
            .setListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than in onCreate means that coming back from a setter screen shows
        // the updated quotas.
        getBudgetStatueInfo()
    }

    private fun getBudgetStatueInfo() {
        CoroutineScope(Dispatchers.IO).launch {
            // Both requests run concurrently; the UI is refreshed once both have answered
            val userInfoDeferred = async { HomeApi.fetchGeneralInfo() }
            val todayCostDeferred = async { HomeApi.fetchTodayCost("0") }
            // The safe calls turn a failed or empty response into null. In that case every quota
            // resets to "0" and every status check sees null.
            val general = userInfoDeferred.await()?.body()?.data
            val costs = todayCostDeferred.await()?.body()?.data
            // These fields are written on an IO thread and then read inside the Main-dispatcher
            // coroutine that handlerUI launches after them.
            todayCost = costs
            searchQuota = general?.quota_dianjing ?: "0"
            showQuota = general?.mv_quota ?: "0"
            tomorrowShowQuota = general?.morrow_quota_mv ?: "0"
            mobileQuota = general?.quota_app ?: "0"
            // Passing this coroutine's scope makes the UI update a child launch on the main
            // dispatcher.
            handlerUI(this, general)
        }
    }

    private fun handlerUI(scope: CoroutineScope, general: GetGeneralResponse.Data?) {
        scope.launch(Dispatchers.Main) {
            findViewById<HomeSetBudgetItemView>(R.id.item_search_budget).let {
                // An item is hidden only when its status equals "0" exactly, so a null general
                // leaves all three items visible.
                it.visibility =
                    if (general?.status_dianjing == "0") View.GONE
                    else View.VISIBLE
            }
            findViewById<HomeSetBudgetItemView>(R.id.item_show_budget).let {
                it.visibility =
                    if (general?.status_show == "0") View.GONE
                    else View.VISIBLE
            }
            findViewById<HomeSetBudgetItemView>(R.id.item_mobile_budget).let {
                it.visibility =
                    if (general?.status_app == "0") View.GONE
                    else View.VISIBLE
            }

            // The second argument flags whether the quota is below today's cost for its channel.
            // Search compares against costs, show against mv_costs and mobile against app_costs.
            findViewById<HomeSetBudgetItemView>(R.id.item_search_budget).let {
                it.setItemContent(
                    BudgetManager.formatBudgetText(searchQuota),
                    BudgetManager.isBudgetBelowCost(searchQuota, todayCost?.costs ?: "0")
                )
            }

            findViewById<HomeSetBudgetItemView>(R.id.item_show_budget).let {
                it.setItemContent(
                    BudgetManager.formatBudgetText(showQuota),
                    BudgetManager.isBudgetBelowCost(showQuota, todayCost?.mv_costs ?: "0")
                )
            }

            findViewById<HomeSetBudgetItemView>(R.id.item_mobile_budget).let {
                it.setItemContent(
                    BudgetManager.formatBudgetText(mobileQuota),
                    BudgetManager.isBudgetBelowCost(mobileQuota, todayCost?.app_costs ?: "0")
                )
            }
        }
    }

    /**
     * The clicked view is compared with each item view. A null view or one that matches no item
     * does nothing.
     */
    override fun onSetBudgetItemClicked(view: HomeSetBudgetItemView?) {
        when (view) {
            findViewById<HomeSetBudgetItemView>(R.id.item_search_budget) -> {
                showSearchBudgetPage()
            }
            findViewById<HomeSetBudgetItemView>(R.id.item_show_budget) -> {
                showViewBudgetPage()
            }
            findViewById<HomeSetBudgetItemView>(R.id.item_mobile_budget) -> {
                showMobileBudgetPage()
            }
        }
    }

    override fun back(v: View?) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // RESULT_OK is set regardless of whether any budget was changed.
        setResult(Activity.RESULT_OK)
        finish()
        super.onBackPressed()
    }

    private fun showMobileBudgetPage() {
        StatAgent.report(this, "首页设置预算-移动预算")
        SetMobileBudgetActivity.start(this, mobileQuota)
    }

    private fun showViewBudgetPage() {
        StatAgent.report(this, "首页设置预算-展示预算")
        // The show screen also receives tomorrow's quota and today's show cost. Its cost default
        // is "0.00", unlike the "0" used elsewhere in this activity.
        SetViewBudgetActivity.start(
            this,
            showQuota,
            tomorrowShowQuota,
            todayCost?.mv_costs ?: "0.00"
        )
    }

    private fun showSearchBudgetPage() {
        StatAgent.report(this, "首页设置预算-搜索预算")
        SetSearchBudgetActivity.start(this, searchQuota)
    }

    companion object {
        /**
         * Launches through the fragment with request code 4, so the result is delivered to that
         * fragment's onActivityResult.
         */
        fun start(context: Fragment) {
            context.startActivityForResult(
                Intent(context.context, BudgetListActivity::class.java),
                4
            )
        }
    }
}
