/*
 * Binds the leads-data tab to a fragment-scoped NewsTopicViewModel from the shared news factory,
 * and getPageName gives the title NewsPagerAdapter shows above the page.
 */
package com.dalrevex.dj.setting_module.page.news.v.tabFragments

import androidx.fragment.app.viewModels
import com.dalrevex.dj.setting_module.getNewsViewModelFactory
import com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsTopicViewModel

/***
 * 线索部分 tab
 */
class ThreadDataTabFragment: BaseNewsFragment() {
    /**
     * Each fragment instance gets its own view model, since the default owner is this fragment.
     */
    private val threadDataViewModel by viewModels<NewsTopicViewModel> { getNewsViewModelFactory() }

    override fun createViewModel(): BaseNewsTabViewModel {
        return threadDataViewModel
    }

    override fun getPageName(): String {
        return "线索数据"
    }
}
