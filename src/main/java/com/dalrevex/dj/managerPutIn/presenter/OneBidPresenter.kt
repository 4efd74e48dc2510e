/*
 * Edits one keyword bid, choosing between the group's price and a custom price typed with a yen
 * formatter. updateGroup must run before onCreate, because onCreate builds the display text from
 * groupPrice and sets the plan and group ids on the ViewModel. Clicks on the two option rows
 * switch the mode by toggling two check boxes and the input's enabled state. Confirm reads
 * whichever box is checked, validates a custom price, and sends it to AntiStopBidViewModel. The
 * observed result either caches itself and closes the activity or shows a toast.
 */
package com.dalrevex.dj.managerPutIn.presenter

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
import com.dalrevex.dj.managerPutIn.activity.OneBidActivity
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopBidViewModel
import com.dalrevex.dj.put_in_manager_module.binding.OneBidBinding
import java.math.BigDecimal
import java.math.RoundingMode

class OneBidPresenter(activity: OneBidActivity, binding: ViewDataBinding) :
	AbstractPresenterImpl(activity),
	Observer<AntiStopBidViewModel.AntiStopResult>, ViewEventListener {
	private val activity: OneBidActivity
	private val binding: OneBidBinding
	private val viewModel: AntiStopBidViewModel
	/**
	 * Assigned only by updateGroup. onCreate shows it rounded half-up to two decimals, so "12.5"
	 * is displayed as "12.50".
	 */
	private var groupPrice: String? = null

	override fun onChanged(result: AntiStopBidViewModel.AntiStopResult) {
		showResult(result)
	}

	init {
		this.activity = activity
		this.binding = binding as OneBidBinding
		viewModel = ViewModelProviders.of(this.activity).get(AntiStopBidViewModel::class.java)
	}

	fun updateGroup(id: String, group_id: String, group_price: String) {
		groupPrice = group_price
		viewModel.setPlanId(id)
		viewModel.setGroupId(group_id)
	}

	override fun onCreate() {
		binding.mInputView.setTextChangedCallback(this)
		binding.setDisplayText("使用组出价（¥ " + BigDecimal(groupPrice).setScale(2, RoundingMode.HALF_UP) + "）")
		viewModel.getResult().observe(activity, this)
		// The starting mode follows the input. Existing text selects the custom-price mode, and
		// empty text selects the group-price mode.
		if (binding.mInputView.getTextString().isNotEmpty()) {
			onClick(binding.mLine2Layout)
		} else {
			onClick(binding.mLine1Layout)
		}
	}

	override fun onClick(view: View) {
		if (view == binding.backView) {
			ActivityUtils.hideKeyboard(binding.mLine1Layout)
			activity.finish()
		} else if (view == binding.mLine1Layout) {
			StatAgent.reportWithParams(
				activity,
				"详情页出价--组出价",
				ParamMap.singleEntry("tier", "关键词")
			)
			binding.mLine2Layout.setVisibility(View.VISIBLE)
			binding.mWrapBudgetView.setChecked(true)
			binding.mBudgetView.setChecked(false)
			binding.mInputView.setEnabled(false)
			// The call is posted so that hiding the keyboard runs after the current click has been
			// handled.
			binding.mLine1Layout.post(Runnable { ActivityUtils.hideKeyboard(binding.mLine1Layout) })
		} else if (view == binding.mLine2Layout) {
			StatAgent.reportWithParams(
				activity,
				"详情页出价--自定义出价",
				ParamMap.singleEntry("tier", "关键词")
			)
			// Custom mode hides mLine2Layout itself; it becomes visible again only when
			// mLine1Layout is chosen.
			binding.mLine2Layout.setVisibility(View.GONE)
			binding.mBudgetView.setChecked(true)
			binding.mWrapBudgetView.setChecked(false)
			binding.mInputView.setEnabled(true)
			binding.mInputView.post(Runnable { ActivityUtils.showKeyboard(binding.mInputView) })
		} else if (view == binding.confirmView) {
			val price: String
			// The group-price choice is sent as "0". If neither box is checked, confirm does
			// nothing.
			if (binding.mWrapBudgetView.isChecked) {
				price = "0"
			} else if (binding.mBudgetView.isChecked) {
				price = YenInputFormatter.stripYenSign(binding.mInputView.getTextString())
				// validatePrice returns true when the price is rejected; it has already shown its
				// toast.
				if (validatePrice(price)) return
			} else {
				return
			}
			ActivityUtils.hideKeyboard(binding.mLine1Layout)
			// The text is normalised through Double. For example, "12.30" is sent as "12.3" and
			// "0" as "0.0".
			viewModel.updatePrice(price.toDouble().toString())
		}
	}

	/**
	 * Every text change is passed back to the formatter, and null text is treated as empty.
	 */
	override fun onEvent2(v: View?, s: String?) {
		YenInputFormatter.formatYenInput(binding.mInputView, s ?: "")
	}

	/**
	 * Validates the user-typed price. Shows a toast and returns `true`
	 * when the value is empty, below the 0.30-yuan floor, above the
	 * 999.99-yuan ceiling, or carries more than two decimal places;
	 * `false` when the price is valid and ready to submit.
	 */
	private fun validatePrice(price: String): Boolean {
		if (price.isEmpty()) {
			ToastManager.getInstance().show("请输入关键词出价")
			return true
		}
		val value = price.toDouble()
		if (value < 0.3) {
			ToastManager.getInstance().show("修改失败，出价需要大于等于0.3")
			return true
		}
		if (value > 999.99) {
			ToastManager.getInstance().show("修改失败，出价需要小于等于999.99")
			return true
		}
		// The price is rounded to two places and compared with the original. For 12.345 the
		// rounded value is 12.35, which differs, so it is rejected. For 12.3 the rounded value is
		// 12.30, which converts back to 12.3, so it is accepted.
		val rounded = BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toDouble()
		if (rounded != value) {
			ToastManager.getInstance().show("出价最多可输入两位小数")
			return true
		}
		return false
	}

	/**
	 * Success is checked before failure, unlike NegativeWordsPresenter. Only the first failure is
	 * inspected, and codes "60101", "40101" and "30101" cache the result and close the activity
	 * just like a success.
	 */
	fun showResult(t: AntiStopBidViewModel.AntiStopResult) {
		if (t.successCount > 0) {
			CacheManager.getInstance().put(t)
			activity.finish()
			return
		}
		if (t.failCount > 0) {
			val result = t.failures[0]
			if (result.code == "60101" || result.code == "40101" || result.code == "30101") {
				CacheManager.getInstance().put(t)
				activity.finish()
			} else {
				ToastManager.getInstance().show(ErrorMessages.getMessage(result.code))
			}
			return
		}
		if (t.message != null) {
			ToastManager.getInstance().show(t.message)
			return
		}
		ToastManager.getInstance().show("服务忙，请稍后重试！")
	}
}
