/*
 * Fills the title and content LiveData of a news detail screen from one of two sources in the
 * launching intent: a push message under "key_message", or a stored record found by the "id"
 * extra. For a push, the jump data JSON is unescaped and the "extras" of its first array element
 * become a MessageBean. An IO coroutine then turns that bean into a DjNewsInfo, writes it through
 * the DAO and posts its fields. For a stored record, the row is marked watched, updated and
 * posted.
 */
package com.dalrevex.dj.setting_module.page.news.vm

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.qihoo.manufacturer.PushMessageModel
import com.dalrevex.base.activity.ActivityStack
import com.dalrevex.base.log.Logger
import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.business_api.room.dao.DjNewsDao
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.title.BackListener
import com.dalrevex.dj.setting_module.response.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable

class NewsDetailViewModel : ViewModel(), BackListener {
    /**
     * When the DAO is null, every insert and update through it is skipped without error, but the
     * LiveData still get posted.
     */
    private val djNewsDao: DjNewsDao? = DBManager.getDB().djNewsDao

    private var titleLiveData: MutableLiveData<String??> =
        MutableLiveData<String??>()

    private var contentLiveData: MutableLiveData<String??> =
        MutableLiveData<String??>()

    fun getTitle(): MutableLiveData<String??> {
        return titleLiveData
    }

    fun getContent(): MutableLiveData<String??> {
        return contentLiveData
    }

    /**
     * Runs on an IO coroutine, so it uses postValue and not setValue. It posts the values first,
     * then inserts and updates the same record.
     */
    private fun saveNews(djNewsInfo: DjNewsInfo) {
        titleLiveData.postValue(djNewsInfo.title)
        contentLiveData.postValue(djNewsInfo.content)
        djNewsDao?.insertNews(djNewsInfo)
        djNewsDao?.updateNews(djNewsInfo)
    }

    /**
     * Updates the stored row before posting its title and content, so observers see values that
     * have already been written.
     */
    private fun refreshNews(djNewsInfo: DjNewsInfo) {
        djNewsDao?.updateNews(djNewsInfo)
        titleLiveData.postValue(djNewsInfo.title)
        contentLiveData.postValue(djNewsInfo.content)
    }

    override fun back(v: View?) {
        // Finishes whichever activity is on top of ActivityStack, which may not be the one that
        // owns this model.
        ActivityStack.getTopActivity().finish()
    }

    fun loadNews(intent: Intent?) {
        // The id fallback runs only when the intent or this extra is null. If the extra is present
        // but not a PushMessageModel, the let block returns Unit, so nothing is loaded.
        intent?.getSerializableExtra("key_message")?.let {
            if (it is PushMessageModel) {
                try {
                    val gson = Gson()
                    val s1 = it.jumpData
                    Logger.logError("json:    $s1")
                    // Strip escaping so the embedded extras object parses as plain JSON
                    val json = s1.replace("\\\\".toRegex(), "").replace("\"{", "{", false)
                        .replace("}\"}", "}}", false)
                    // For example, [{"extras":"{\"id\":\"5\"}"}] becomes [{"extras":{"id":"5"}}],
                    // and the first element's "extras" object is taken.
                    val jsonObject2 = JsonParser().parse(json).asJsonArray.get(0).asJsonObject
                    val jsonElement = jsonObject2.get("extras")
                    var extrasObject: MessageBean? = gson.fromJson(jsonElement, MessageBean::class.java)
                    Logger.logError("json:    $extrasObject")

                    // A null bean ends the load quietly, with no toast and no write.
                    extrasObject?.let { mMessage ->
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val id = mMessage.id
                                // When the message carries no user id, the current child account
                                // id is used in its place.
                                val ad_user_id = mMessage.ad_user_id
                                    ?: AccountManager.getCurrentChildAccountId()
                                val type = mMessage.type
                                val msg = mMessage.msg
                                val create_time = mMessage.create_time
                                val group = mMessage.group
                                // The literal true sets the same flag that the stored-record path
                                // sets through watched.
                                saveNews(
                                    DjNewsInfo(
                                        id,
                                        ad_user_id,
                                        type,
                                        msg,
                                        create_time,
                                        true,
                                        newsType = group
                                    )
                                )
                            } catch (e: Exception) {
                                // Errors from building or storing the record show the same toast
                                // as parse errors do.
                                ToastManager.getInstance().show("新闻打开失败")
                            }
                        }
                    }
                } catch (e: Exception) {
                    ToastManager.getInstance().show("新闻打开失败")
                }
            }
        } ?: run {
            viewModelScope.launch(Dispatchers.IO) {
                // When no row matches the id, the query returns null and nothing is updated or
                // posted.
                var newsId = intent?.getStringExtra("id") ?: ""
                val dataBase = DBManager.getDB()
                dataBase.djNewsDao.queryNewsById(newsId)?.apply {
                    watched = true
                    refreshNews(this)
                }
            }
        }
    }
}
