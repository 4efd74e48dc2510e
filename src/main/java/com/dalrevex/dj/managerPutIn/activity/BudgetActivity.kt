/*
 * Shows a budget input screen in one of two modes, chosen by the type extra. "detail" sets a title
 * and shows the plan name. "edit" sets a different title, shows the selected plan count and hides
 * the name. Any other type closes the screen. After the mode setup, the incoming budget is
 * prefilled as a whole number after a ¥ sign and the cursor moves to the end. A BudgetPresenter,
 * given the mode through setFrom, then receives the layout's clicks through a
 * ClickListenerDelegate.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextRes
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.presenter.BudgetPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.BudgetBaseBinding
import java.math.BigDecimal

@Route(path = "/manager/budget")
class BudgetActivity: DJTranslucentStatueBarBaseActivity(), View.OnClickListener {
    companion object {
        private const val TYPE = "type"
        private const val NAME = "name"
        private const val NUM = "num"
        private const val BUDGET = "budget"
    }

    private lateinit var mBinding: BudgetBaseBinding

    @Autowired(name = TYPE)
    @JvmField
    var type = ""

    @Autowired(name = NAME)
    @JvmField
    var name = ""

    @Autowired(name = NUM)
    @JvmField
    var num = ""

    @Autowired(name = BUDGET)
    @JvmField
    var budget: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because setupListeners reads type, name, num and budget.
        ARouter.getInstance().inject(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.pi_activity_budget)
        setupListeners()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    private fun setupListeners() {
        when (type) {
            "detail" -> {
                /**详情*/
                mBinding.mTitleView.setTextRes(R.string.pi_set_budget)
                mBinding.mNameStartView.setTextRes(R.string.pi_weight_plan_name)
                mBinding.mNameInfoView.setTextString(name)
            }
            "edit" -> {
                /**编辑*/
                mBinding.mTitleView.setTextRes(R.string.pi_change_budgets)
                // pi_select_plan is used as a format string filled with num, and the result is
                // parsed as HTML, so markup in the resource can style the count.
                mBinding.mNameStartView.text = Html.fromHtml(String.format(getString(R.string.pi_select_plan), num))
                // INVISIBLE keeps the view's space in the layout, unlike GONE.
                mBinding.mNameInfoView.visibility = View.INVISIBLE
            }
            else -> {
                finish()
                return
            }
        }
        // Example: budget "1500.75" shows "¥ 1500", because toInt drops the fraction. A
        // non-numeric budget makes BigDecimal throw NumberFormatException.
        if (!budget.isNullOrEmpty()) {
            mBinding.mInputView.setTextString("¥ ${BigDecimal(budget!!).toInt()}")
        } else {
            mBinding.mInputView.setTextString("")
        }
        // Puts the cursor after the prefilled text; with empty input this is position 0.
        mBinding.mInputView.setSelection(mBinding.mInputView.getTextString().length)

        val presenter = BudgetPresenter(this, mBinding)
        // The presenter gets the same type string before any click can reach it.
        presenter.setFrom(type)

        /**点击事件*/
        val clickDelegate = ClickListenerDelegate()
        clickDelegate.setDelegate(presenter)
        mBinding.clickListener = clickDelegate

        /**界面点击*/
        mBinding.mBackView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        /**关闭界面*/
        finish()
    }


}
