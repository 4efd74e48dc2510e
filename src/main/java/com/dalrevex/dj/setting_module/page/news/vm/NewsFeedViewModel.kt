/*
 * Feed tab model; all its behavior comes from BaseNewsTabViewModel with the given type.
 */
package com.dalrevex.dj.setting_module.page.news.vm

import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository

class NewsFeedViewModel(repository: NewsRepository, newsType: NewsType)
	: BaseNewsTabViewModel(repository, newsType)
