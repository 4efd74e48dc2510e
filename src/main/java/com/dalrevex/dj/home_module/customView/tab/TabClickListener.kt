/*
 * Receives the clicked tab's position before the layout moves the selection to it.
 */
package com.dalrevex.dj.home_module.customView.tab

fun interface TabClickListener {
    fun onTabClicked(position: Int)
}
