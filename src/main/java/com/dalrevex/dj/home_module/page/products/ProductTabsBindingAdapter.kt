/*
 * Binds the "tabs" attribute by passing a non-null fragment list to the pager's adapter. A null
 * list leaves the current tabs in place.
 */
package com.dalrevex.dj.home_module.page.products

import androidx.databinding.BindingAdapter
import com.dalrevex.dj.business_api.view.NoScrollViewPager

object ProductTabsBindingAdapter {
    @JvmStatic
    @BindingAdapter("tabs")
    fun bindTabs(viewPager: NoScrollViewPager, list: List<ProductBaseFragment>?){
        // The pager's adapter must already be a ProductTabsAdapter when this binding runs, or the
        // cast throws.
        list?.let{ (viewPager.adapter as ProductTabsAdapter).setTabs(it) }
    }
}
