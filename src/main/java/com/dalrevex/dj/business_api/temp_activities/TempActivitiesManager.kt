/*
 * Fetches activity info over the network, caches it in a Room table, and exposes it as LiveData
 * and as direct queries. refreshTempActivitiesInfo clears the table and then starts a request. A
 * successful response stores its data under the fixed id 100. Failures are retried with a growing
 * delay, counted in the file-level retryCount that every request shares. openTempActivitiesPage
 * reads the cached title and page URL to report a stat event and to open the web view.
 */
@file:JvmName("TempActivitiesManager")

package com.dalrevex.dj.business_api.temp_activities

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import com.dalrevex.common_api.retrofit.RetrofitManager
import com.dalrevex.common_api.retrofit.adapter.ChxCall
import com.dalrevex.common_api.retrofit.callback.ChxCallback
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo
import com.dalrevex.dj.business_api.temp_activities.net.TempActivitiesRequest
import com.dalrevex.dj.business_api.temp_activities.net.TempActivitiesResponse
import com.dalrevex.dj.business_api.view.webview.DjWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * @Description: 运营活动相关api
 */
private var retryCount = 0
fun getRetryCount() = retryCount;
fun setRetryCount(value: Int) {
    retryCount = value
}

fun getTempActivitiesInfoLiveData(): LiveData<DjTempActivitiesInfo> {
    val db = DBManager.getDB()
    return db.djTempActivitiesDao.getTempActivitiesInfo()
}

fun refreshTempActivitiesInfo() {
    // Until a new response is stored, the cached row is gone and the title and URL queries find
    // nothing.
    clearTempActivitiesInfo()
    requestTempActivitiesInfoByNet()
}

fun requestTempActivitiesInfoByNet() {
    val api = RetrofitManager.get()
        .create(TempActivitiesRequest::class.java)
    val call = api.getTempActivitiesInfo()
    call.enqueue(object : ChxCallback<TempActivitiesResponse>() {
        override fun onResponse(
            call: ChxCall<TempActivitiesResponse>?,
            response: Response<TempActivitiesResponse>?
        ) {
            // The counter is reset on any response, even one with an error status or a null body,
            // so a later failure starts its backoff from one second again.
            retryCount = 0
            com.dalrevex.base.log.Logger.logError("getTempActivitiesInfo onResponse ${response?.body()?.data?.toString()}")
            // Only a non-null body with non-null data is written. Otherwise the table is left as
            // it is.
            response?.body()?.data?.let {
                //缓存一下 100是假的 没有实际意义
                it.id = 100
                val db = DBManager.getDB()
                db.djTempActivitiesDao.insert(it)
            }
        }

        override fun onFailure(call: ChxCall<TempActivitiesResponse>?, e: Throwable?) {
            retryCount++
            if (retryCount > 3) {
                retryCount = 0
                return
            }
            // The retry runs in GlobalScope on the IO dispatcher, so it is not tied to any
            // screen's lifecycle.
            GlobalScope.launch(Dispatchers.IO) {
                delay(retryCount * 1000L)
                requestTempActivitiesInfoByNet()
            }
        }


        override fun start(msg: String?) {
        }
    })
}

fun getActivityTitle2(): String? {
    val db = DBManager.getDB()
    return db.djTempActivitiesDao.getActivityTitle()
}

fun clearTempActivitiesInfo() {
    val db = DBManager.getDB()
    db.djTempActivitiesDao.delete()
}

fun getPageUrl2(): String? {
    val db = DBManager.getDB()
    return db.djTempActivitiesDao.getPageUrl()
}

/*
* 打开活动页
where 活动入口所在页面的埋点关键字
*/
fun openTempActivitiesPage(context: Context, where: String) {
    val title = getActivityTitle2()
    // The stat event is sent only when a title is cached. It is named where_title, so where "home"
    // with title "A" reports "home_A".
    title?.let {
        StatAgent.report(context, "${where}_${it}")
    }
    val intent = Intent(context, DjWebView::class.java).apply {
        // The URL is passed even when it is null.
        this.putExtra("url", getPageUrl2())
    }
    context.startActivity(intent)
}
