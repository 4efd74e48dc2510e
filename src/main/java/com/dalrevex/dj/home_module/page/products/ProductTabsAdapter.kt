/*
 * Pages through a replaceable list of ProductBaseFragment tabs, and each tab's title comes from
 * its fragment's getTitle. setTabs swaps the list and notifies the pager so that it reloads the
 * count and pages.
 */
package com.dalrevex.dj.home_module.page.products

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ProductTabsAdapter(fm:FragmentManager,behavior:Int):FragmentPagerAdapter(fm,behavior) {
    private var tabs: List<ProductBaseFragment> = emptyList()
    override fun getItem(position: Int): Fragment {
        // Position must lie within the current tabs list.
        return tabs[position]
    }

    override fun getCount(): Int {
        return tabs.size
    }

    fun setTabs(titles: List<ProductBaseFragment>){
        tabs = titles
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].getTitle()
    }
}
