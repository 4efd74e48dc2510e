/*
 * Runs a budget form with two options, an unlimited budget or a custom amount typed into
 * mInputView, and submits the choice through BudgetViewModel. onCreate registers the text callback
 * and the result observer, then selects an option by simulating a click. onClick switches between
 * the options and handles confirm, and the reply returns through onChanged into handleResult.
 * pageFrom, set through setFrom, decides which stat events are reported.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.base.ActivityUtils
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.ErrorMessages
import com.dalrevex.dj.business_api.utils.ParamMap
import com.dalrevex.dj.business_api.utils.YenInputFormatter
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.activity.BudgetActivity
import com.dalrevex.dj.managerPutIn.viewmodel.BudgetViewModel
import com.dalrevex.dj.put_in_manager_module.binding.BudgetBaseBinding

class BudgetPresenter(activity: FragmentActivity, binding: ViewDataBinding) :
    AbstractPresenterImpl(activity), Observer<Any?>,
    ViewEventListener {

    private val activity: BudgetActivity = activity as BudgetActivity
    private val binding: BudgetBaseBinding = binding as BudgetBaseBinding
    private val viewModel: BudgetViewModel

    /**
     * Source-page tag: "detail" and "edit" choose which stat events are reported, and any other
     * value reports none. It must be set before onCreate for the initial simulated click to
     * report.
     */
    private var pageFrom = ""

    init {
        viewModel = ViewModelProviders.of(activity).get(BudgetViewModel::class.java)
    }

    fun setFrom(from: String) {
        pageFrom = from
    }

    override fun onChanged(o: Any?) {
        // The observed LiveData must only emit BudgetResult values; anything else fails this cast.
        val result = o as BudgetViewModel.BudgetResult
        handleResult(result)
    }

    override fun onCreate() {
        val et = binding.mInputView
        et.setTextChangedCallback(this)
        viewModel.resultLiveData.observe(activity, this)

        // A pre-filled input opens the form in custom mode; an empty one opens it in unlimited
        // mode.
        if (et.getTextString().length > 0) {
            onClick(binding.mLine2Layout)
        } else {
            onClick(binding.mLine1Layout)
        }
    }

    override fun onClick(view: View) {
        if (view == binding.mLine1Layout) {
            // Unlimited option: makes mLine2Layout visible, checks only mWrapBudgetView and
            // disables the input.
            binding.mLine2Layout.visibility = View.VISIBLE
            binding.mWrapBudgetView.isChecked = true
            binding.mBudgetView.isChecked = false
            binding.mInputView.isEnabled = false
            // Posted, so the keyboard is hidden after the current event has been handled.
            binding.mLine1Layout.post {
                ActivityUtils.hideKeyboard(
                    binding.mLine1Layout
                )
            }

            if (pageFrom == "detail") {
                StatAgent.reportWithParams(activity, "详情页预算--不限定预算", ParamMap.singleEntry("tier", "计划"))
            } else if (pageFrom == "edit") {
                StatAgent.reportWithParams(
                    activity,
                    "批量修改预算--不限定预算",
                    ParamMap.singleEntry("tier", "计划")
                )
            }
        } else if (view == binding.mLine2Layout) {
            // Custom option: hides mLine2Layout, checks only mBudgetView, enables the input and
            // shows the keyboard through a posted call.
            binding.mLine2Layout.visibility = View.GONE
            binding.mBudgetView.isChecked = true
            binding.mWrapBudgetView.isChecked = false
            binding.mInputView.isEnabled = true
            binding.mInputView.post { ActivityUtils.showKeyboard(binding.mInputView) }

            if (pageFrom == "detail") {
                StatAgent.reportWithParams(activity, "详情页预算--自定义预算", ParamMap.singleEntry("tier", "计划"))
            } else if (pageFrom == "edit") {
                StatAgent.reportWithParams(
                    activity,
                    "批量修改预算--自定义预算",
                    ParamMap.singleEntry("tier", "计划")
                )
            }
        } else if (view == binding.mConfirmView) {
            val budgetStr: String
            // Unlimited is sent as "0". If neither option is checked, confirm does nothing.
            if (binding.mWrapBudgetView.isChecked) {
                budgetStr = "0"
            } else if (binding.mBudgetView.isChecked) {
                budgetStr =
                    YenInputFormatter.stripYenSign(binding.mInputView.getTextString())
                if (validateBudget(budgetStr)) return
            } else {
                return
            }

            // Validation has already kept the value between 30 and 10,000,000, so toInt fits, and
            // the round trip drops leading zeros: "0030" is sent as "30". The confirm stat is
            // reported only for the detail page.
            viewModel.updateBudget(budgetStr.toInt().toString())
            if (pageFrom == "detail") {
                StatAgent.reportWithParams(activity, "详情页预算--确定按钮", ParamMap.singleEntry("tier", "计划"))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onEvent2(view: View?, args: String?) {
        // Null text is treated as empty before formatting.
        YenInputFormatter.formatYenInput(binding.mInputView, args ?: "")
    }

    /**
     * Returns true after showing a message when the budget is empty, below 30 or above 10,000,000;
     * false means the value can be sent.
     */
    private fun validateBudget(budgetStr: String): Boolean {
        if (budgetStr.isEmpty()) {
            ToastManager.getInstance().show("请输入预算")
            return true
        }
        val budget = budgetStr.toBigInteger()
        if (budget < 30.toBigInteger()) {
            ToastManager.getInstance().show("预算需要大于等于30")
            return true
        }
        if (budget > 10000000.toBigInteger()) {
            ToastManager.getInstance().show("预算需要小于等于1000万")
            return true
        }
        return false
    }

    fun handleResult(result: BudgetViewModel.BudgetResult) {
        // A success, or more than one failure, closes the screen with the result cached. Otherwise
        // the with-both-counts-zero case shows errMsg or a generic busy message.
        if (result.successCount > 0 || result.failCount > 1) {
            CacheManager.getInstance().put(result)
            activity.finish()
        } else if (result.failCount > 0) {
            // Reached with no success and exactly one failure, so failures must hold an entry.
            // Code "30101" closes the screen like a success, and any other code shows its mapped
            // message.
            if ("30101" == result.failures[0].code) {
                CacheManager.getInstance().put(result)
                activity.finish()
            } else {
                ToastManager.getInstance().show(
                    ErrorMessages.getMessage(
                        result.failures[0].code
                    )
                )
            }
        } else {
            if (result.errMsg != null) {
                ToastManager.getInstance().show(result.errMsg)
            } else {
                ToastManager.getInstance().show("服务忙，请稍后重试！")
            }
        }
    }

}
