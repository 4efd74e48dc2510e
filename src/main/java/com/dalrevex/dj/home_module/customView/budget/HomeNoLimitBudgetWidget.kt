/*
 * A selectable "no limit" budget option with no input field. Selection only swaps the icon between
 * the selected and unselected drawables and then stores the flag in mSelected.
 */
package com.dalrevex.dj.home_module.customView.budget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.dalrevex.dj.home_module.R

/**
 * 无限预算
 */
class HomeNoLimitBudgetWidget @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractHomeBudgetItemWidget(context, attrs, defStyle) {

    init {
        initViews()
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.home_no_limit_budget_item_layout, this)
        // Runs after the inflate so the icon exists. Because mSelected starts false, the widget
        // shows the unselected icon.
        applySelectedState(mSelected)
    }

    /**
     * view被选中状态
     */
    override fun applySelectedState(selected: Boolean) {
        //View处于选中状态
        if (selected) {
            findViewById<AppCompatImageView>(R.id.no_limit_budget_icon).setImageResource(R.drawable.home_selected_oval)
        } else {
            findViewById<AppCompatImageView>(R.id.no_limit_budget_icon).setImageResource(R.drawable.home_unselected_oval)
        }
        mSelected = selected
    }
}
