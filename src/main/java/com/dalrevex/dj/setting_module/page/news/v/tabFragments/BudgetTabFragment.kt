/*
 * Binds the budget tab to a fragment-scoped NewsTabViewModel built by the shared news factory, and
 * getPageName supplies the title NewsPagerAdapter shows for this page.
 */
package com.dalrevex.dj.setting_module.page.news.v.tabFragments

import androidx.fragment.app.viewModels
import com.dalrevex.dj.setting_module.getNewsViewModelFactory
import com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsTabViewModel

/***
 * 预算撞线 tab
 */
class BudgetTabFragment: BaseNewsFragment() {
    private val budgetBreastTheTapeViewModel by viewModels<NewsTabViewModel> { getNewsViewModelFactory() }

    /**
     * Returns the lazy delegate, so the first call creates the view model.
     */
    override fun createViewModel(): BaseNewsTabViewModel {
        return budgetBreastTheTapeViewModel
    }

    override fun getPageName(): String {
        return "预算撞线"
    }
}
