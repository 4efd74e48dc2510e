/*
 * Reads and changes locally stored news records through a Room DAO, always scoped to the current
 * child account. The bulk actions load the matching shown records, change their flags one record
 * at a time and write each record back. queryNews picks one of eight DAO queries from the news,
 * choose and watch filters and wraps it in paged LiveData. fetchMessages always returns an error,
 * so network refreshes must go through another source.
 */
package com.dalrevex.dj.setting_module.page.news.repo

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.business_api.room.dao.DjNewsDao
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.setting_module.page.news.ChooseType
import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.ShowType
import com.dalrevex.dj.setting_module.page.news.WatchType
import com.dalrevex.dj.setting_module.response.MessageBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsLocalDataSource(private val dao: DjNewsDao) : NewsDataSource {

    /**
     * Serves as both the page size and the initial load hint, so the first load fetches 15 rows
     * instead of the Paging default of three pages.
     */
    private val pageSize = 15

    /**
     * Sets choose on every shown record of the given type, where ALL means any type. If there are
     * no records, it shows a toast and writes nothing.
     */
    override suspend fun chooseAllNews(type: NewsType, choose: Boolean) {
        val list = type.queryShownNews()
        if (list.isNullOrEmpty()) {
            // The toast is shown from the Main dispatcher because this suspend function may be
            // called from a background context.
            withContext(Dispatchers.Main) { ToastManager.getInstance().show("当前消息通知为空") }
            return
        }
        list.forEach {
            it.choose = choose
            dao.updateNews(it)
        }
    }

    /**
     * Marks the chosen shown records as watched and also clears choose in the same update, so
     * marked records drop out of the selection.
     */
    override suspend fun selectWatchedNews(type: NewsType) {
        val list = type.queryChosenShowNews()
        if (list.isNullOrEmpty()) {
            withContext(Dispatchers.Main) { ToastManager.getInstance().show("未选中需要标记的消息") }
            return
        }
        list.forEach {
            it.watched = true
            it.choose = false
            dao.updateNews(it)
        }
    }

    /**
     * Hides the records by clearing show rather than deleting rows. choose stays set. A null
     * result does nothing and shows no toast.
     */
    override suspend fun deleteNews(type: NewsType) {
        type.queryChosenShowNews()?.forEach {
            it.show = false
            dao.updateNews(it)
        }
    }

    /**
     * Goes through updateNews instead of calling the DAO directly, which has the same effect.
     */
    override suspend fun clearSelectedNews(type: NewsType) {
        val list = type.queryChosenShowNews() ?: return
        list.forEach {
            it.choose = false
            updateNews(it)
        }
    }


    /**
     * ALL uses the DAO overload without a type argument. Any other type passes its toInt first.
     * Both overloads filter on show = SHOW and choose = CHOOSED.
     */
    private fun NewsType.queryChosenShowNews(): List<DjNewsInfo>? {
        return if (this == NewsType.ALL) {
            dao.queryByNewsType(
                ShowType.SHOW.toInt,
                ChooseType.CHOOSED.toInt,
                AccountManager.getCurrentChildAccountId()
            )
        } else {
            dao.queryByNewsType(
                this.toInt,
                ShowType.SHOW.toInt,
                ChooseType.CHOOSED.toInt,
                AccountManager.getCurrentChildAccountId()
            )
        }
    }

    /**
     * Same split as above, but it filters only on show = SHOW, whatever the choose state.
     */
    private fun NewsType.queryShownNews(): List<DjNewsInfo>? {
        return if (this == NewsType.ALL) {
            dao.queryAllShowNews(ShowType.SHOW.toInt, AccountManager.getCurrentChildAccountId())
        } else {
            dao.queryAllShowNews(
                toInt,
                ShowType.SHOW.toInt,
                AccountManager.getCurrentChildAccountId()
            )
        }
    }

    /**
     * This local source cannot refresh, so callers get a Result.Error instead of data.
     */
    override suspend fun fetchMessages(): Result<ArrayList<MessageBean>> {
        return Result.Error(Exception("refresh data must call NewsRemoteDataSource"))
    }

    override suspend fun updateNews(info: DjNewsInfo) {
        dao.updateNews(info)
    }

    override fun queryNews(
        newsType: NewsType,
        chooseType: ChooseType,
        watchType: WatchType,
        keyword: String?,
        showType: ShowType
    ): LiveData<PagedList<DjNewsInfo>> {
        return toLivePagedList(createNewsFactory(newsType, chooseType, watchType, showType))
    }

    private fun createNewsFactory(
        newsType: NewsType,
        chooseType: ChooseType,
        watchType: WatchType,
        showType: ShowType
    ): DataSource.Factory<Int, DjNewsInfo> {
        // A filter value of ALL drops that condition. For example, chooseType ALL with a specific
        // watchType uses queryWithoutChooseStatueLiveData with only show and watch.
        return if (newsType == NewsType.ALL) {
            when {
                chooseType == ChooseType.ALL && watchType == WatchType.ALL -> dao.queryByStringLiveData(
                    showType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )

                chooseType == ChooseType.ALL -> dao.queryWithoutChooseStatueLiveData(
                    showType.toInt,
                    watchType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )

                watchType == WatchType.ALL -> dao.queryWithoutWatchedStatueLiveData(
                    showType.toInt,
                    chooseType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )

                else -> dao.queryByStringLiveData(
                    showType.toInt,
                    chooseType.toInt,
                    watchType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )
            }
        } else {
            // Same four cases as the ALL branch, with newsType.toInt passed as the first argument.
            when {
                chooseType == ChooseType.ALL && watchType == WatchType.ALL -> dao.queryByNewsTypeLiveData(
                    newsType.toInt,
                    showType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )

                chooseType == ChooseType.ALL -> dao.queryByNewsTypeWithoutChooseStatueLiveData(
                    newsType.toInt,
                    showType.toInt,
                    watchType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )

                watchType == WatchType.ALL -> dao.queryByNewsTypeWithoutWatchedStatueLiveData(
                    newsType.toInt,
                    showType.toInt,
                    chooseType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )

                else -> dao.queryByNewsTypeLiveData(
                    newsType.toInt,
                    showType.toInt,
                    chooseType.toInt,
                    watchType.toInt,
                    AccountManager.getCurrentChildAccountId()
                )
            }
        }
    }

    /**
     * Each call builds a new LiveData. Placeholders are off, so the list size grows as pages load.
     */
    private fun toLivePagedList(factory: DataSource.Factory<Int, DjNewsInfo>): LiveData<PagedList<DjNewsInfo>> {
        val pageListConfig = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(pageSize)
            .build()
        // LivePagedListBuilder recreates the data source from the factory when Room invalidates
        // it, so flag updates made above show up in the observed list.
        return LivePagedListBuilder<Int, DjNewsInfo>(
            factory,
            pageListConfig
        ).build()
    }
}
