/*
 * Binds the insufficient-balance tab to a NewsListViewModel that is scoped to this fragment and
 * created by the shared news factory, and its page name labels the tab in NewsPagerAdapter.
 */
package com.dalrevex.dj.setting_module.page.news.v.tabFragments

import androidx.fragment.app.viewModels
import com.dalrevex.dj.setting_module.getNewsViewModelFactory
import com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsListViewModel

/***
 * 余额不足 tab
 */
class NotSufficientFundsTabFragment: BaseNewsFragment() {
    /**
     * The instance survives configuration changes for as long as this fragment lives.
     */
    private val notSufficientFundsViewModel by viewModels<NewsListViewModel> { getNewsViewModelFactory() }

    override fun createViewModel(): BaseNewsTabViewModel {
        return notSufficientFundsViewModel
    }

    override fun getPageName(): String {
        return "余额不足"
    }
}
