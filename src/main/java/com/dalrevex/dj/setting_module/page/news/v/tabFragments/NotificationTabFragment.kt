/*
 * Binds the announcements tab to a fragment-scoped NewsFeedViewModel from the shared news factory,
 * and names the page for the tab strip built by NewsPagerAdapter.
 */
package com.dalrevex.dj.setting_module.page.news.v.tabFragments

import androidx.fragment.app.viewModels
import com.dalrevex.dj.setting_module.getNewsViewModelFactory
import com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment
import com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsFeedViewModel

/***
 * 公告通知 tab
 */
class NotificationTabFragment: BaseNewsFragment() {
    private val notificationViewModel by viewModels<NewsFeedViewModel> { getNewsViewModelFactory() }

    override fun createViewModel(): BaseNewsTabViewModel {
        return notificationViewModel
    }

    /**
     * NewsPagerAdapter.getPageTitle shows the returned text for this tab.
     */
    override fun getPageName(): String {
        return "公告通知"
    }
}
