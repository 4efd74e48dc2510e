/*
 * Binds BaseNewsTabViewModel to one repository and one news type, adding no behavior of its own.
 */
package com.dalrevex.dj.setting_module.page.news.vm

import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository

class NewsTypeRepo(
    repository: NewsRepository,
    newsType: NewsType
) : BaseNewsTabViewModel(repository, newsType)
