/*
 * Fetches the message list over the network and writes each message into the local Room news
 * table, serving as the network side of NewsDataSource. Every local-storage override here does
 * nothing, and queryNews hands back a LiveData that is never given a value. Only fetchMessages
 * does real work: it runs the request on the IO dispatcher, stores the results, then reports
 * Success or Error.
 */
package com.dalrevex.dj.setting_module.page.news.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.business_api.net.utils.NetErrorHelper
import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.setting_module.requestMessageList
import com.dalrevex.dj.setting_module.page.news.ChooseType
import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.ShowType
import com.dalrevex.dj.setting_module.page.news.WatchType
import com.dalrevex.dj.setting_module.response.MessageBean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class NewsRemoteDataSource(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : NewsDataSource {
    override suspend fun updateNews(djNewsInfo: DjNewsInfo) {
        // The remote source stores nothing locally.
    }

    override fun queryNews(
        newsType: NewsType,
        chooseType: ChooseType,
        watchType: WatchType,
        keyword: String?,
        showType: ShowType,
    ): LiveData<PagedList<DjNewsInfo>> {
        return MutableLiveData<PagedList<DjNewsInfo>>()
    }

    override suspend fun clearSelectedNews(newsType: NewsType) {
        // The remote source stores nothing locally.
    }

    override suspend fun chooseAllNews(newsType: NewsType, isChoose: Boolean) {
        // The remote source stores nothing locally.
    }

    override suspend fun selectWatchedNews(newsType: NewsType) {
        // The remote source stores nothing locally.
    }

    override suspend fun deleteNews(newsType: NewsType) {
        // The remote source stores nothing locally.
    }

    /**
     * Returns Success with the fetched list only when the response body and its data are both
     * non-null and the list is non-empty; every other path yields Error.
     */
    override suspend fun fetchMessages(): Result<ArrayList<MessageBean>?> {
        return withContext(ioDispatcher) {
            val normalNewsDeferred = CoroutineScope(ioDispatcher).async {
                requestMessageList()
            }
            // Suspends until the request finishes; a null body skips the whole branch and ends in
            // the Error at the bottom.
            val response = normalNewsDeferred.await().body()
            if (response != null) {
                NetErrorHelper.checkResponseError(response)
                response.data?.let { data ->
                    return@withContext if (data.size > 0) {
                        data.forEach {
                            // Every message is inserted before Success is returned, so the rows
                            // are already in the database when callers see the result; a null
                            // ad_user_id falls back to the current child account id, and the
                            // message group becomes newsType.
                            DBManager.getDB().getDjNewsDao().insertNews(
                                DjNewsInfo(
                                    it.id,
                                    it.ad_user_id ?: AccountManager.getCurrentChildAccountId(),
                                    it.type,
                                    it.msg,
                                    it.create_time,
                                    newsType = it.group
                                )
                            )
                        }
                        Result.Success(data)
                    } else {
                        // The toast must switch to the main thread because this block runs on the
                        // IO dispatcher; an empty list still counts as Error.
                        withContext(Dispatchers.Main) {
                            ToastManager.getInstance().show("当前已是最新消息！")
                        }
                        Result.Error(Exception("get New News Error"))
                    }
                }
            }
            // Reached when the body or its data is null, since the let block only returns from
            // withContext when data exists.
            Result.Error(Exception("get New News Error"))
        }
    }
}
