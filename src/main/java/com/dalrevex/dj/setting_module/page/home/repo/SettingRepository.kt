/*
 * Settings-page data source. It refills local news from the server when an account has no unread
 * records, and it stores a per-account push switch while mirroring that switch into pushStatus.
 * Database work runs in fresh IO coroutine scopes that nothing cancels; cancelRequests drops only
 * network calls created under tag. Push state is stored as -1 for off and 0 for on, and
 * hasPushEnabled treats any value other than -1 as on.
 */
package com.dalrevex.dj.setting_module.page.home.repo

import androidx.lifecycle.MutableLiveData
import com.dalrevex.common_api.retrofit.RetrofitManager
import com.dalrevex.common_api.retrofit.adapter.ChxCall
import com.dalrevex.common_api.retrofit.callback.ChxCallback
import com.dalrevex.dj.business_api.net.utils.NetErrorHelper
import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.business_api.room.dao.DjNewsDao
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.business_api.room.entity.DjPushSettingInfo
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.setting_module.api.MessageListApi
import com.dalrevex.dj.setting_module.response.GetMessageListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

internal class SettingRepository {
    /**
     * Used both when creating the API in fetchMessages and when cancelling, so the two must share
     * this value.
     */
    private val tag = "SettingFragment"
    private val newsDao: DjNewsDao = DBManager.getDB().djNewsDao
    /**
     * Updated with postValue, so it can be written from any thread; observers receive the value
     * later on the main thread.
     */
    val pushStatus = MutableLiveData<Boolean>()

    fun cancelRequests() {
        //  取消接口关联的请求
        cancelRequestsByTag()
    }

    /**
     * 取消接口关联的请求
     */
    private fun cancelRequestsByTag() {
        // Drops pending message-list fetches; coroutines already launched for database queries
        // keep running.
        RetrofitManager.get().cancelRequestByTag(tag)
    }

    /**
     * 检测并更新未读消息条数提示
     */
    fun refreshUnWatchedNews(accountId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            // A null id means the currently selected child account.
            val id = if (accountId == null) {
                AccountManager.getCurrentChildAccountId()
            } else {
                accountId
            }
            val list = newsDao.queryCurrentAccountUnWatchedNews(id)
            // Fetching happens only when no unread record exists; a single unread row skips the
            // network call.
            if (list == null || list.isEmpty()) {
                fetchMessages()
            }
        }
    }

    /**
     * 拉取消息
     */
    private fun fetchMessages() {
        RetrofitManager.get()
            .create(tag, MessageListApi::class.java)
            .getMessageList()
            .enqueue(object : ChxCallback<GetMessageListResponse>() {
                override fun onResponse(
                    call: ChxCall<GetMessageListResponse>,
                    response: Response<GetMessageListResponse>?
                ) {
                    // Errors are reported before the null check, so a missing body still reaches
                    // the helper.
                    NetErrorHelper.checkResponseError(response?.body())
                    val body = response?.body() ?: return
                    if (!body.isError) {
                        val data = body.data ?: return
                        if (data.size > 0) {
                            // Each item is stored under its own account id, or under the current
                            // child account when ad_user_id is null.
                            for (bean in data) {
                                newsDao.insertNews(
                                    DjNewsInfo(
                                        bean.id,
                                        bean.ad_user_id
                                            ?: AccountManager
                                                .getCurrentChildAccountId(),
                                        bean.type,
                                        bean.msg,
                                        bean.create_time,
                                        newsType = bean.group
                                    )
                                )
                            }
                        }
                    }
                }
            })
    }

    fun closePushChannel() {
        // Observers see the new state immediately, before the row is written.
        pushStatus.postValue(false)
        CoroutineScope(Dispatchers.IO).launch {
            val info = DjPushSettingInfo(AccountManager.getCurrentChildAccountId(), -1)
            DBManager.getDB().pushSettingDao.insert(info)
        }
    }

    fun openPushChannel() {
        pushStatus.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            val info = DjPushSettingInfo(AccountManager.getCurrentChildAccountId(), 0)
            DBManager.getDB().pushSettingDao.insert(info)
        }
    }

    fun hasPushEnabled(accountId: String?): Boolean {
        val id = if (accountId == null)
            AccountManager.getCurrentChildAccountId()
        else
            accountId
        // For example, a stored -1 yields false and 0 yields true. The query runs synchronously on
        // the caller's thread.
        val s = DBManager.getDB().pushSettingDao.getCurrentAccountPushStatue(id) != -1
        pushStatus.postValue(s)
        return s
    }

}
