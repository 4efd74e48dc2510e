/*
 * Lets the user choose a daily limit or no limit for the mobile budget and save it. start passes
 * the current budget under "mobileBudget", and onCreate preselects a widget from that value.
 * Clicks on either widget go through onBudgetItemClicked, and the save view leads to submitBudget.
 * submitBudget validates a daily amount, sends the amount from an IO coroutine and closes the
 * screen only when BudgetManager.handleResponse calls back.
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
 * 设置移动预算
 */
class SetMobileBudgetActivity : DJTranslucentStatueBarBaseActivity(), View.OnClickListener,
    BackListener, BudgetItemListener {

    companion object {
        fun start(context: Activity, data: String) {
            val intent = Intent(context, SetMobileBudgetActivity::class.java)
            intent.putExtra("mobileBudget", data)
            // Started for a result with request code 515, which is why the context must be an
            // Activity.
            context.startActivityForResult(intent, 515)
        }
    }

    /**
     * Empty when the extra is missing; isZeroBudget then decides from it which widget starts
     * selected.
     */
    private var initialBudget: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity_set_mobile_budget)
        qiu.niorgai.StatusBarCompat.a(this@SetMobileBudgetActivity)

        initialBudget = this.intent.getStringExtra("mobileBudget") ?: ""

        this.findViewById<TitleView>(R.id.mobile_budget_title_view).setBackListener(this@SetMobileBudgetActivity)

        this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).setItemClickListener(this@SetMobileBudgetActivity)
        this.findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item).setItemClickListener(this@SetMobileBudgetActivity)
        this.findViewById<AppCompatTextView>(R.id.save).setOnClickListener(this@SetMobileBudgetActivity)

        // A zero budget preselects no-limit; anything else preselects daily and prefills it with
        // the formatted amount. Preselecting goes through onBudgetItemClicked, so opening the
        // screen also fires a tracking call.
        if (BudgetManager.isZeroBudget(initialBudget)) {
            onBudgetItemClicked(this.findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item))
        } else {
            onBudgetItemClicked(this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item))
            this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).setDefaultBudget(BudgetManager.formatBudgetText(initialBudget))
        }
    }

    /**
     * Clears both widgets first so only the clicked one stays selected; a null item leaves both
     * cleared and tracks nothing.
     */
    override fun onBudgetItemClicked(item: AbstractHomeBudgetItemWidget?) {
        this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item).deselect()
        this.findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item).deselect()

        item?.select()
        showSelectionToast(item)
    }

    private fun showSelectionToast(item: AbstractHomeBudgetItemWidget?) {
        when (item) {
            findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item) ->
                trackDailyBudget(this@SetMobileBudgetActivity, "移动")
            findViewById<HomeNoLimitBudgetWidget>(R.id.no_limit_budget_item) ->
                trackUnlimitedBudget(this@SetMobileBudgetActivity, "移动")
        }
    }

    /**
     * Save is the only view given this listener, so v is not checked; the save event is tracked
     * even when validation later stops the submission.
     */
    override fun onClick(v: View?) {
        trackBudgetSave(this@SetMobileBudgetActivity, "移动")
        submitBudget()
    }

    override fun back(view: View?) {
        ActivityUtils.hideKeyboard(view)
        finish()
    }

    private fun submitBudget() {
        // Left at 0 when no-limit is selected, so 0 is what gets sent for an unlimited budget.
        var money = 0

        val dailyBudgetView = this.findViewById<HomeDailyBudgetWidget>(R.id.daily_budget_item)
        if (dailyBudgetView.selectedStatue) {
            // A negative result means the typed amount failed validation. For example, a result of
            // 50 is sent as "50", while -1 returns here with no request made.
            val result = BudgetManager.validateAndSaveBudget(dailyBudgetView, dailyBudgetView.getBudget())
            money = result

            // 过滤掉错误价格
            if (result < 0) {
                return
            }
        }

        // The request runs on the IO dispatcher; async followed at once by await simply waits for
        // it inside this coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val response = async {
                BudgetManager.updateMobileBudget(money.toString())
            }.await()

            val body = response?.body()
            // finish runs only from this callback, so the screen stays open unless
            // handleResponse invokes it. A null response passes a null body.
            BudgetManager.handleResponse(body) {
                // This launch is a child of the IO coroutine and moves finish onto the main
                // thread.
                launch(Dispatchers.Main) {
                    finish()
                }
            }
        }
    }
}
