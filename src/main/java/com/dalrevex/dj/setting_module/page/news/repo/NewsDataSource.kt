/*
 * Declares what a news source offers: suspend writes keyed by NewsType, a suspend fetch of
 * MessageBean lists wrapped in Result, and a paged LiveData query.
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

/**
 * Interface to the Data layer.
 */
interface NewsDataSource {

    /**
     * Updates the given news in the data source.
     *
     * @param task the news to be updated
     */
    suspend fun updateNews(task: DjNewsInfo)

    /**
     * 删除当前选中的消息
     */
    suspend fun clearSelectedNews(newsType: NewsType)


    /**
     * Receives the top flag that DefaultNewsRepository passes for the given type.
     */
    suspend fun chooseAllNews(newsType: NewsType, chose: Boolean)

    /**
     * Result wraps a nullable list, so a successful fetch may still carry null.
     */
    suspend fun fetchMessages(): Result<ArrayList<MessageBean>?>

    suspend fun selectWatchedNews(newsType: NewsType)

    suspend fun deleteNews(newsType: NewsType)

    /**
     * Filters arrive as enums carrying toInt codes, where ALL is 2 for ChooseType, WatchType and
     * ShowType but 0 for NewsType; string may be null.
     */
    fun queryNews(
        newsType: NewsType,
        choose: ChooseType,
        watch: WatchType,
        string: String?,
        show: ShowType
    ): LiveData<PagedList<DjNewsInfo>>

}
