/*
 * Concrete tab view model that adds nothing and passes repository and news type straight to
 * BaseNewsTabViewModel.
 */
package com.dalrevex.dj.setting_module.page.news.vm

import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository

class NewsTabViewModel(repository: NewsRepository, newsType: NewsType) :
    BaseNewsTabViewModel(repository, newsType) {

}
