/*
 * Hooks that a tab layout implements; AbstractFTabLayout calls them to count, create, bind and
 * style tabs and to size their spacing.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.view.ViewGroup

interface TabAdapterCallbacks<VH> {
    fun bindTab(holder: VH, position:Int)
    fun createTab(parent: ViewGroup, viewType:Int): VH
    fun onTabSelected(holder: VH, position: Int)
    fun onTabUnselected(holder: VH, position: Int)
    fun getTabCount(): Int
    fun getPaddingWidth(): Int
}
