/*
 * Declares the news operations the view-model layer calls: a paged LiveData query filtered by
 * type, selection, watch state, keyword and display mode, suspend calls that change stored news
 * for one news type, and a network refresh that reports Result.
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

interface NewsRepository {
    /**
     * keyword is non-nullable here, while the data source's queryNews accepts null.
     */
    fun getNewsPagedList(
        newsType: NewsType,
        chooseType: ChooseType,
        watchType: WatchType,
        keyword: String,
        showType: ShowType
    ): LiveData<PagedList<DjNewsInfo>>

    suspend fun insertNews(
        news: DjNewsInfo
    )

    suspend fun markNewsTypeRead(newsType: NewsType)

    suspend fun setNewsTop(newsType: NewsType, isTop: Boolean)

    suspend fun refreshNews(): Result<ArrayList<MessageBean>?>

    suspend fun deleteNewsType(newsType: NewsType)

    suspend fun clearNewsType(newsType: NewsType)
}
