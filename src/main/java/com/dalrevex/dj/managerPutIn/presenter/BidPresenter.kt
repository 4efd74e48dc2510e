/*
 * Drives a batch bid-edit form: it gathers each row's checkbox, input and display view, lets one
 * pricing option be active at a time, and sends the computed prices to a shared view model.
 * Tapping a row divider reports a stat event, switches the active row through selectMode and
 * stores that option's mode code, while typing updates priceInput through onEvent2. The submit
 * view asks the view model for new prices, checks them locally and starts the batch update. The
 * update's result comes back through the observed LiveData into handleResult.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.base.ActivityUtils
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.ParamMap
import com.dalrevex.dj.business_api.utils.YenInputFormatter
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.activity.BidActivity
import com.dalrevex.dj.managerPutIn.schedule.RowViewCollector
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopBatchBidViewModel
import com.dalrevex.dj.put_in_manager_module.binding.FormPageBinding
import java.math.BigDecimal
import java.math.RoundingMode

class BidPresenter(activity: FragmentActivity, binding: ViewDataBinding) :
    AbstractPresenterImpl(activity), Observer<Any?>,
    ViewEventListener {

    private val activity: BidActivity = activity as BidActivity
    private val binding: FormPageBinding = binding as FormPageBinding
    private val viewModel: AntiStopBatchBidViewModel

    /**
     * Row views kept in matching order, so index i in each list belongs to the same option row.
     * selectMode indexes editTexts and priceViews by checkBoxes' size, so both must be at least as
     * long. An editTexts entry is null for a row that has no input.
     */
    private val checkBoxes = ArrayList<CheckBox>()
    private val editTexts = ArrayList<EditText?>()
    private val priceViews = ArrayList<View>()

    /**
     * Mode code of the active option, passed to computeNewPrices. It starts at "-2", the same code
     * divider1 sets, and "-1" is the only code that skips the typed-amount and range checks on
     * submit.
     */
    private var priceMode = "-2"
    /**
     * Latest typed text with spaces and the yen sign removed; here it is only tested for
     * emptiness, and the view model does the parsing.
     */
    private var priceInput: String = ""


    init {
        // Scoped to the activity, so other components of the same activity get this same view
        // model instance.
        viewModel = ViewModelProviders.of(activity).get(AntiStopBatchBidViewModel::class.java)
    }

    override fun onChanged(o: Any?) {
        // The observed LiveData must only emit AntiStopResult values; anything else fails this
        // cast.
        val result = o as AntiStopBatchBidViewModel.AntiStopResult
        handleResult(result)
    }

    override fun onCreate() {

        // 收集每一行的 checkbox / 输入框 / 展示视图
        RowViewCollector.collectRowViews(binding, checkBoxes, editTexts, priceViews)

        for (editText in editTexts) {
            if (editText != null) {
                editText.setTextChangedCallback(this)
            }
        }

        // Using the activity as owner ties the delivery of results to its lifecycle.
        viewModel.resultLiveData.observe(activity, this)

        // Simulates a tap on the first option, so the form opens in mode "-2" with that row's
        // input focused; this also reports that option's stat event.
        onClick(binding.divider1)

    }

    override fun onClick(view: View) {
        if (view == binding.selectIcon) {
            ActivityUtils.hideKeyboard(binding.selectIcon)
            activity.finish()
        } else if (view == binding.divider1) {
            StatAgent.reportWithParams(
                activity, "批量修改出价--自定义出价", ParamMap.singleEntry("tier", "关键词")
            )
            selectMode(0)
            priceMode = "-2"
        } else if (view == binding.divider2) {
            StatAgent.report(activity, "批量修改出价--使用组出价")
            selectMode(1)
            priceMode = "-1"
        } else if (view == binding.divider3) {
            StatAgent.reportWithParams(
                activity, "批量修改出价--将出价提高（元）", ParamMap.singleEntry("tier", "关键词")
            )
            selectMode(2)
            priceMode = "0"
        } else if (view == binding.divider4) {
            StatAgent.reportWithParams(
                activity, "批量修改出价--将出价降低（元）", ParamMap.singleEntry("tier", "关键词")
            )
            selectMode(3)
            priceMode = "1"
        } else if (view == binding.divider5) {
            StatAgent.reportWithParams(
                activity, "批量修改出价--将出价提高（%）", ParamMap.singleEntry("tier", "关键词")
            )
            selectMode(4)
            priceMode = "2"
        } else if (view == binding.divider6) {
            StatAgent.reportWithParams(
                activity, "批量修改出价--将出价降低（%）", ParamMap.singleEntry("tier", "关键词")
            )
            selectMode(5)
            priceMode = "3"
        } else if (view == binding.labelText) {
            // Every mode except "-1" needs an amount, so an empty priceInput stops here before any
            // price is computed.
            if (priceMode != "-1" && "" == priceInput) {
                ToastManager.getInstance().show("请输入出价")
                return
            }

            val prices = viewModel.computeNewPrices(priceMode, priceInput)
            if (priceMode != "-1") {
                // validatePrices returns true when it has already shown an error, so submission
                // ends without calling the update.
                if (validatePrices(prices)) return
            }

            ActivityUtils.hideKeyboard(binding.selectIcon)
            viewModel.batchUpdateKeywords(prices)
        }
    }

    /**
     * Makes row index the only active row. Every input is cleared first. The chosen row is
     * checked, its display view hidden and its input enabled, focused and given the keyboard. All
     * other rows are unchecked, show their display view and have their input unfocused and
     * disabled. If the chosen row has no input, the keyboard is hidden instead.
     */
    private fun selectMode(index: Int) {
        for (i in 0 until checkBoxes.size) {
            val cb = checkBoxes[i]
            val et = editTexts[i]
            val displayView = priceViews[i]


            if (et != null) {
                et.setTextString("")
            }

            if (i == index) {
                if (cb != null) cb.isChecked = true

                if (displayView != null) {
                    displayView.visibility = View.GONE
                }

                if (et != null) {
                    et.isEnabled = true
                    et.requestFocus()
                    // 选中后弹出键盘
                    ActivityUtils.showKeyboard(et)
                } else {
                    ActivityUtils.hideKeyboard(cb)
                }

            } else {
                if (et != null) et.clearFocus()
                if (cb != null) cb.isChecked = false

                if (displayView != null) {
                    displayView.visibility = View.VISIBLE
                }
                if (et != null) et.isEnabled = false
            }
        }
    }


    /**
     * Text-change callback for every row input. Only nameEdit is reformatted, but any input's text
     * becomes priceInput, for example "¥ 1.50" becomes "1.50".
     */
    override fun onEvent2(view: View?, args: String?) {
        if (view == null) return
        if (args == null) return
        if (view == binding.nameEdit) {
            YenInputFormatter.formatYenInput(binding.nameEdit, args)
        }
        priceInput = args.replace(" ", "").replace("¥", "")
    }

    /**
     * Returns true at the first invalid price, after showing its message, and false if all pass.
     * Each price must lie within 0.3 to 999.99 and have at most two decimals. For example, 1.234
     * rounds to 1.23, differs and is rejected, while 1.23 rounds to itself and passes.
     */
    private fun validatePrices(prices: List<String>): Boolean {
        for (priceStr in prices) {
            val price = priceStr.toDouble()
            if (price < 0.3) {
                ToastManager.getInstance().show("修改失败，出价需要大于等于0.3")
                return true
            }
            if (price > 999.99) {
                ToastManager.getInstance().show("修改失败，出价需要小于等于999.99")
                return true
            }
            val rounded = BigDecimal(price).setScale(2, RoundingMode.HALF_UP)
            if (rounded.toDouble() != price) {
                ToastManager.getInstance().show("出价最多可输入两位小数")
                return true
            }
        }
        return false
    }

    /**
     * Any nonzero success or failure count counts as a finished request, so the result is cached
     * and the screen closes. Only when both counts are zero is an error shown, using errMsg when
     * present.
     */
    fun handleResult(result: AntiStopBatchBidViewModel.AntiStopResult) {
        if (result.successCount > 0 || result.failCount > 0) {
            CacheManager.getInstance().put(result)
            activity.finish()
        } else {
            if (result.errMsg != null) {
                ToastManager.getInstance().show(result.errMsg)
            } else {
                ToastManager.getInstance().show("服务忙，请稍后重试！")
            }
        }
    }

    override fun onDestroy() {
        checkBoxes.clear()
        editTexts.clear()
        priceViews.clear()
    }

    companion object

}
