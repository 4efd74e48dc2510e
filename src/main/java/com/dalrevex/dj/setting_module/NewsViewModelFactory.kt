/*
 * Builds the news screen ViewModels so each one receives the shared repository. Most classes also
 * get a fixed NewsType. ViewModelProvider calls create with the requested class. The factory
 * returns a new instance each time and leaves caching to the provider.
 */
package com.dalrevex.dj.setting_module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.vm.NewsTypeRepo
import com.dalrevex.dj.setting_module.page.news.vm.NewsTabViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsMainViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsListViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsFeedViewModel
import com.dalrevex.dj.setting_module.page.news.vm.NewsTopicViewModel
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository

class NewsViewModelFactory constructor(private val repository: NewsRepository) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tried in order and the first match wins. For example,
        // create(NewsFeedViewModel::class.java) fails the first three checks and matches the
        // fourth, giving NewsFeedViewModel(repository, NewsType.NOTIFICATION). A request for the
        // general ViewModel class matches the first branch, because isAssignableFrom accepts any
        // supertype.
        val viewModel = when {
            modelClass.isAssignableFrom(NewsMainViewModel::class.java) -> NewsMainViewModel(repository)
            modelClass.isAssignableFrom(NewsTypeRepo::class.java) -> NewsTypeRepo(repository, NewsType.ALL)
            modelClass.isAssignableFrom(NewsTabViewModel::class.java) -> NewsTabViewModel(repository, NewsType.BBTT)
            modelClass.isAssignableFrom(NewsFeedViewModel::class.java) -> NewsFeedViewModel(repository, NewsType.NOTIFICATION)
            modelClass.isAssignableFrom(NewsListViewModel::class.java) -> NewsListViewModel(repository, NewsType.NSF)
            modelClass.isAssignableFrom(NewsTopicViewModel::class.java) -> NewsTopicViewModel(repository, NewsType.TD)
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        // This cast succeeds because the matched branch built an instance assignable to
        // modelClass.
        return viewModel as T
    }
}
