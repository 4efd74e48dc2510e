/*
 * A budget row calls this to report itself when clicked.
 */
package com.dalrevex.dj.home_module.customView.budget

interface SetBudgetItemListener {

    fun onSetBudgetItemClicked(view: HomeSetBudgetItemView?)

}
