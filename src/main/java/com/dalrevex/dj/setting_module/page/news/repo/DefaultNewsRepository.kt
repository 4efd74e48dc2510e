/*
 * Implements NewsRepository by forwarding each call to one of two NewsDataSource instances: writes
 * and the paged query go to the local source, while refreshing goes to the remote source. Suspend
 * writes switch to ioDispatcher, which defaults to Dispatchers.IO but can be passed in.
 */
package com.dalrevex.dj.setting_module.page.news.repo

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.setting_module.page.news.ChooseType
import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.ShowType
import com.dalrevex.dj.setting_module.page.news.WatchType
import com.dalrevex.dj.setting_module.response.MessageBean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Default implementation of [NewsRepository].
 */
class DefaultNewsRepository(
    private val localDataSource: NewsDataSource,
    private val remoteDataSource: NewsDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    NewsRepository {

    /**
     * Inserting goes through the local source's updateNews, since NewsDataSource declares no
     * separate insert call.
     */
    override suspend fun insertNews(message: DjNewsInfo) {
        withContext(ioDispatcher) {
            localDataSource.updateNews(message)
        }
    }

    override fun getNewsPagedList(
        newsType: NewsType,
        chooseType: ChooseType,
        watchType: WatchType,
        string: String,
        showType: ShowType
    ): LiveData<PagedList<DjNewsInfo>> {
        // Not wrapped in withContext because it returns LiveData rather than suspending; the
        // filter text is always non-null here although the source accepts null.
        return localDataSource.queryNews(newsType, chooseType, watchType, string, showType)
    }

    /**
     * Maps to clearSelectedNews of the local source for the given type.
     */
    override suspend fun deleteNewsType(newsType: NewsType) {
        withContext(ioDispatcher) {
            localDataSource.clearSelectedNews(newsType)
        }
    }

    /**
     * The top flag is passed on as the chose argument of chooseAllNews.
     */
    override suspend fun setNewsTop(newsType: NewsType, top: Boolean) {
        withContext(ioDispatcher) {
            localDataSource.chooseAllNews(newsType, top)
        }
    }

    /**
     * Runs on the caller's context rather than ioDispatcher, so thread switching for the fetch is
     * left to the remote source, and its Result is returned unchanged.
     */
    override suspend fun refreshNews(): Result<ArrayList<MessageBean>?> {
        return remoteDataSource.fetchMessages()
    }

    /**
     * Maps to selectWatchedNews of the local source.
     */
    override suspend fun markNewsTypeRead(newsType: NewsType) {
        withContext(ioDispatcher) {
            localDataSource.selectWatchedNews(newsType)
        }
    }

    /**
     * Maps to deleteNews of the local source.
     */
    override suspend fun clearNewsType(newsType: NewsType) {
        withContext(ioDispatcher) {
            localDataSource.deleteNews(newsType)
        }
    }


}
