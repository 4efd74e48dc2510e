/*
 * A budget widget calls this to report itself when the user clicks or taps it.
 */
package com.dalrevex.dj.home_module.customView.budget

interface BudgetItemListener {

    fun onBudgetItemClicked(widget: AbstractHomeBudgetItemWidget?)

}
