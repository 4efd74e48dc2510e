/*
 * Lets the user choose between a daily budget, with an optional next-day amount, and an unlimited
 * budget, then submits that choice. start passes the current budgets and today's cost as extras.
 * onCreate reads them, preselects the matching item and fills in defaults. Item clicks go through
 * onBudgetItemClicked, which keeps at most one item selected and shows or hides the next-day
 * widget. The save button runs modifyBudget, which checks the inputs, sends the update on an IO
 * coroutine and hands handleResponse a callback that finishes the activity on the main thread.
 */
package com.dalrevex.dj.home_module.page.budget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.dalrevex.base.ActivityUtils
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.business_api.utils.showMainDispatcherToast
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
import com.dalrevex.dj.home_module.customView.budget.HomeNextDayBudgetWidget
import com.dalrevex.dj.home_module.customView.budget.HomeNoLimitBudgetWidget
import com.dalrevex.dj.home_module.response.UpdateBudgetResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SetViewBudgetActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener, BackListener,
    BudgetItemListener {
    companion object {
        /**
         * Opens the screen with startActivityForResult and request code 514; the extra keys set
         * here must match the ones read in onCreate.
         */
        fun start(context: Activity, viewBudget: String, viewMorrowBudget: String, mvCosts: String) {
            val intent = Intent(context, SetViewBudgetActivity::class.java)
            intent.putExtra("viewBudget", viewBudget)
            intent.putExtra("viewMorrowBudget", viewMorrowBudget)
            intent.putExtra("todayCost", mvCosts)
            context.startActivityForResult(intent, 514)
        }
    }
    /**
     * Budget strings as passed by the caller; a missing extra becomes an empty string.
     */
    private var viewBudget: String = ""
    private var viewMorrowBudget: String = ""
    /**
     * 今日已消耗
     */
    private var todayCost = "0.00"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity_set_show_budget)
        qiu.niorgai.StatusBarCompat.a(this)

        viewBudget = intent.getStringExtra("viewBudget").orEmpty()
        viewMorrowBudget = intent.getStringExtra("viewMorrowBudget").orEmpty()
        // A missing cost falls back to "0.00", so the 1.3 times floor in modifyBudget becomes 0
        // and any budget that passes validation is accepted.
        todayCost = intent.getStringExtra("todayCost") ?: "0.00"

        findViewById<TitleView>(R.id.show_budget_title_view).setBackListener(this)

        findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).setItemClickListener(this)
        findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item).setItemClickListener(this)
        findViewById<AppCompatTextView>(R.id.save).setOnClickListener(this)

        // A zero budget means unlimited, so the no-limit item is preselected and no default
        // amounts are filled in.
        if (BudgetManager.isZeroBudget(viewBudget)) {
            onBudgetItemClicked(findViewById(R.id.no_limit_budget_item))
        } else {
            onBudgetItemClicked(findViewById(R.id.daily_budget_item))
            findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).setDefaultBudget(BudgetManager.formatBudgetText(viewBudget))
            // The next-day default is filled in only for a non-zero value; an empty string, "0" or
            // "0.00" leaves the widget as it is.
            if (viewMorrowBudget.isNotEmpty() && viewMorrowBudget != "0.00" && viewMorrowBudget != "0") {
                findViewById<HomeNextDayBudgetWidget>(R.id.next_day_budget_item).setDefaultBudget(BudgetManager.stripDecimals(viewMorrowBudget))
            }
        }
    }

    /**
     * Only the save button registers this listener, so every click here is a save attempt.
     */
    override fun onClick(v: View) {
        trackBudgetSave(this, "展示")
        modifyBudget()
    }

    override fun onBudgetItemClicked(itemWidget: AbstractHomeBudgetItemWidget?) {
        // Both items are cleared first so that at most one stays selected; a null widget leaves
        // both cleared and does not change the next-day widget's visibility.
        findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).deselect()
        findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item).deselect()

        itemWidget?.let {
            it.select()
            // The next-day amount only applies to a daily budget, so its widget is hidden when the
            // unlimited item is chosen.
            if (it is HomeDailyBudgetWidget) {
                findViewById<HomeNextDayBudgetWidget>(R.id.next_day_budget_item).visibility = View.VISIBLE
            } else {
                findViewById<HomeNextDayBudgetWidget>(R.id.next_day_budget_item).visibility = View.GONE
            }
        }

        trackBudgetItem(itemWidget)
    }

    private fun trackBudgetItem(itemWidget: AbstractHomeBudgetItemWidget?) {
        when {
            // Matches by view identity, so a null or unknown widget sends no tracking event.
            itemWidget == findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item) -> trackDailyBudget(this, "展示")
            itemWidget == findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item) -> trackUnlimitedBudget(this, "展示")
        }
    }

    private fun modifyBudget() {
        // Both values stay 0 when the unlimited item is selected, so the request then sends "0"
        // for today and for tomorrow.
        var toadyBudget = 0
        var morrowBudget = 0

        val dailyBudgetWidget = findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item)
        if (dailyBudgetWidget.selectedStatue) {
            toadyBudget = BudgetManager.validateAndSaveBudget(dailyBudgetWidget, dailyBudgetWidget.getBudget())
            // A negative result marks invalid input, and the save stops without sending a request.
            if (toadyBudget < 0) return

            // Example: if today's cost is "100.00", the floor is 130, so 129 is rejected and 130
            // passes.
            if (toadyBudget < todayCost.toDouble() * 1.3) {
                showMainDispatcherToast("当日预算修改为自定义预算时，不能小于今日消费的1.3倍")
                return
            }

            val nextDayBudgetWidget = findViewById<HomeNextDayBudgetWidget>(R.id.next_day_budget_item)
            morrowBudget = BudgetManager.validateBudget(nextDayBudgetWidget, nextDayBudgetWidget.getBudget())
            if (morrowBudget < 0) return
        }

        // 调用更新预算的接口
        CoroutineScope(Dispatchers.IO).launch {
            // If result is null, updateResponse is also null and is still passed to
            // handleResponse.
            val result = async { BudgetManager.updateMediaBudget(toadyBudget.toString(), morrowBudget.toString()) }.await()
            val updateResponse: UpdateBudgetResponse? = result?.body()
            BudgetManager.handleResponse(updateResponse) {
                // finish must run on the main thread, so the callback switches back from the IO
                // dispatcher.
                launch(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }

    /**
     * Back from the title bar closes the screen without saving.
     */
    override fun back(view: View?) {
        ActivityUtils.onBackClick(view)
        finish()
    }

}
