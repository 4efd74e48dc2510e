/*
 * Binds the all-news tab to a fragment-scoped NewsTypeRepo view model, and its page name is the
 * tab title that NewsPagerAdapter shows.
 */
package com.dalrevex.dj.setting_module.page.news.v.tabFragments

import androidx.fragment.app.viewModels
import com.dalrevex.dj.setting_module.getNewsViewModelFactory
import com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment
import com.dalrevex.dj.setting_module.page.news.vm.NewsTypeRepo
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel

/***
 * 消息所有 tab
 */
class AllNewsTabFragment: BaseNewsFragment() {
    /**
     * The shared factory builds this lazily on first read, which needs an attached fragment.
     */
    private val allNewsViewModel by viewModels<NewsTypeRepo> { getNewsViewModelFactory() }

    override fun createViewModel(): BaseNewsTabViewModel {
        return allNewsViewModel
    }

    override fun getPageName(): String {
        return "全部消息"
    }
}
