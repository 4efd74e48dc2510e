/*
 * Lets the user set the search budget to a daily amount or to no limit, then save it. start hands
 * over the current value under "searchBudget", and onCreate preselects a widget from it. Widget
 * clicks pass through onBudgetItemClicked, and the save view triggers submitBudget. submitBudget
 * validates a daily amount, posts it from an IO coroutine and finishes only if
 * BudgetManager.handleResponse runs its callback.
 */
package com.dalrevex.dj.home_module.page.budget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dalrevex.base.ActivityUtils
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.utils.trackBudgetSave
import com.dalrevex.dj.business_api.utils.trackDailyBudget
import com.dalrevex.dj.business_api.utils.trackUnlimitedBudget
import com.dalrevex.dj.business_api.view.title.BackListener
import com.dalrevex.dj.business_api.view.title.TitleView
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.budget.BudgetManager
import com.dalrevex.dj.home_module.customView.budget.AbstractHomeBudgetItemWidget
import com.dalrevex.dj.home_module.customView.budget.BudgetItemListener
import com.dalrevex.dj.home_module.customView.budget.HomeDailyBudgetWidget
import com.dalrevex.dj.home_module.customView.budget.HomeNoLimitBudgetWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设置搜索预算
 */
class SetSearchBudgetActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener,
    BackListener, BudgetItemListener {

    companion object {
        fun start(context: Activity, data: String) {
            val intent = Intent(context, SetSearchBudgetActivity::class.java)
            intent.putExtra("searchBudget", data)
            // Uses startActivityForResult with request code 513, so an Activity rather than any
            // Context is required.
            context.startActivityForResult(intent, 513)
        }
    }

    /**
     * Holds the launch value, or an empty string when no extra was passed.
     */
    private var initialBudget: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        qiu.niorgai.StatusBarCompat.a(this@SetSearchBudgetActivity)
        setContentView(R.layout.home_activity_set_search_budget)

        initialBudget = this.intent.getStringExtra("searchBudget") ?: ""

        this.findViewById<TitleView>(R.id.search_budget_title_view).setBackListener(this@SetSearchBudgetActivity)

        this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).setItemClickListener(this@SetSearchBudgetActivity)
        this.findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item).setItemClickListener(this@SetSearchBudgetActivity)
        this.findViewById<AppCompatTextView>(R.id.save).setOnClickListener(this@SetSearchBudgetActivity)

        // When BudgetManager.isZeroBudget holds, no-limit is picked; otherwise daily is selected
        // and its input shows the formatted starting amount. Both paths call onBudgetItemClicked,
        // so a tracking event is also sent on open.
        if (BudgetManager.isZeroBudget(initialBudget)) {
            onBudgetItemClicked(this.findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item))
        } else {
            onBudgetItemClicked(this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item))
            this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item)
                .setDefaultBudget(BudgetManager.formatBudgetText(initialBudget))
        }
    }

    /**
     * Both widgets are deselected before the clicked one is selected, which keeps a single
     * selection; with a null item nothing ends up selected.
     */
    override fun onBudgetItemClicked(item: AbstractHomeBudgetItemWidget?) {
        this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).deselect()
        this.findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item).deselect()

        item?.select()
        showSelectionToast(item)
    }

    private fun showSelectionToast(item: AbstractHomeBudgetItemWidget?) {
        // Compares the item by equality against the two widgets and sends the matching tracking
        // event tagged "搜索"; any other item sends none.
        when (item) {
            findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item) ->
                trackDailyBudget(this@SetSearchBudgetActivity, "搜索")
            findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item) ->
                trackUnlimitedBudget(this@SetSearchBudgetActivity, "搜索")
        }
    }

    /**
     * v is ignored because save is the only view wired to this listener; the save is tracked
     * before submitBudget can reject the amount.
     */
    override fun onClick(v: View?) {
        trackBudgetSave(this@SetSearchBudgetActivity, "搜索")
        submitBudget()
    }

    override fun back(view: View?) {
        ActivityUtils.hideKeyboard(view)
        finish()
    }

    private fun submitBudget() {
        // Stays 0 unless daily is selected and its amount validates, so no-limit submits "0".
        var budget = 0

        val dailyBudget = this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item)
        if (dailyBudget.selectedStatue) {
            // validateAndSaveBudget returns the amount to send, or a negative value for bad input.
            // For instance, 30 becomes "30", while a negative result ends the method before any
            // request.
            val result = BudgetManager.validateAndSaveBudget(dailyBudget, dailyBudget.getBudget())
            budget = result

            // 过滤掉错误价格
            if (result < 0) {
                return
            }
        }

        // A new scope on Dispatchers.IO keeps the update request off the main thread; the async
        // block is awaited immediately, so it behaves like a direct call.
        CoroutineScope(Dispatchers.IO).launch {
            val deferred = async {
                BudgetManager.updateSearchBudget(budget.toString())
            }.await()
            val deferredBody = deferred?.body()
            // finish runs only from this callback, so the screen stays open unless
            // handleResponse invokes it. A null response passes a null body.
            BudgetManager.handleResponse(deferredBody) {
                // Launched from the IO coroutine's scope, this switches to the main dispatcher
                // before finishing.
                launch (Dispatchers.Main) {
                    finish()
                }
            }
        }
    }
}
