/*
 * Receives the selected tab's position each time that tab is bound.
 */
package com.dalrevex.dj.home_module.customView.tab

fun interface CostTabSelectedListener {
    fun onSelected(position: Int)
}
