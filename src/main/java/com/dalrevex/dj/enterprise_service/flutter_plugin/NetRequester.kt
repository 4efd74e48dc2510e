/*
 * Serves network requests to Flutter over a method channel. registerChannel opens the channel,
 * sends the ApiConfig host as "setEnv" and installs RequestHandler. Each call runs on the IO
 * dispatcher and is routed by method name to fetchHomeData or fetchQcmsListData; an unknown name
 * yields an empty string. The string goes back to Flutter through result.success on the main
 * thread. Both fetch methods run a Retrofit call and wrap its status code, message and body in a
 * JSON string.
 */
package com.dalrevex.dj.enterprise_service.flutter_plugin

import android.util.Log
import com.dalrevex.base.log.Logger
import com.dalrevex.common_api.retrofit.RetrofitManager
import com.dalrevex.common_api.retrofit.adapter.ChxCall
import com.dalrevex.common_api.retrofit.callback.ChxCallback
import com.dalrevex.dj.business_api.config.ApiConfig
import com.dalrevex.dj.enterprise_service.api.HomeDataApi
import com.dalrevex.dj.enterprise_service.api.QcmsListApi
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

object NetRequester {

    private const val CHANNEL_NAME = "com.dalrevex.dj/enterprise_service"
    private const val HOME_DATA_METHOD = "getHomeData"
    private const val QCMS_LIST_METHOD = "getQCMSListData"

    fun getHomeDataMethod() = HOME_DATA_METHOD

    fun getQcmsListMethod() = QCMS_LIST_METHOD

    /**
     * Holds no state. Each call launches its own coroutine in GlobalScope, so onMethodCall returns
     * at once and the answer arrives later.
     */
    object RequestHandler : MethodChannel.MethodCallHandler {
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            // 网络请求在IO线程执行，结果回到主线程返回给flutter
            GlobalScope.launch(Dispatchers.IO) {
                Logger.logError("method :: ${call.method}")
                val response = when (call.method) {
                    getHomeDataMethod() -> {
                        fetchHomeData()
                    }
                    getQcmsListMethod() -> {
                        // The arguments are read as a map of Int values under "dtid", "page" and
                        // "pageSize". A missing key is passed to the API as null.
                        fetchQcmsListData(call.arguments as Map<String, Int>)
                    }
                    else -> ""
                }
                // The Result is answered on the main thread, so the string is handed back there
                // from the IO coroutine.
                withContext(Dispatchers.Main) {
                    result.success(response)
                }
            }
        }
    }

    /**
     * 注册flutter方法通道
     */
    fun registerChannel(messenger: BinaryMessenger) {
        Logger.logError("注册flutter通道---->")
        val channel = MethodChannel(messenger, CHANNEL_NAME)
        // Sends the host to the Dart side before the request handler is installed.
        channel.invokeMethod("setEnv", ApiConfig.MarketPaths.host)
        channel.setMethodCallHandler(RequestHandler)
        Logger.logError("注册flutter通道  success---->")
    }

    /**
     * 请求服务端接口，出参对象转字符串
     */
    fun fetchHomeData(): String {
        // Stays null if building or executing the call throws, so the fallback values below are
        // used.
        var response: Response<String>? = null
        try {
            // The response is taken from execute's return value; the callback's methods are all
            // empty.
            response = RetrofitManager.get().create(HomeDataApi::class.java)
                .getHomeData()
                .execute(object : ChxCallback<String>() {
                    override fun start(loadType: String?) {
                    }

                    override fun end(loadType: String?) {
                    }

                    override fun onResponse(call: ChxCall<String>?, response: Response<String>?) {
                    }
                })
        } catch (e: Exception) {
            Log.e("frc", e.toString())
        }
        //出参对象转字符串
        val responseJson = JSONObject().apply {
            // Example: if the call threw, the result is
            // {"statusCode":404,"statusMessage":"网络请求异常","body":{}}. With a response, its own code
            // and message are used, and its body string is parsed as a JSON object.
            put("statusCode", response?.code() ?: 404)
            put("statusMessage", response?.message() ?: "网络请求异常")
            put("body", JSONObject(response?.body() ?: "{}"))
        }
        return responseJson.toString()
    }

    /**
     * 请求QCMS列表接口，出参对象转字符串
     */
    fun fetchQcmsListData(args: Map<String, Int>): String {
        var response: Response<String>? = null
        try {
            // Same flow as fetchHomeData, with the three map entries passed as query values.
            response = RetrofitManager.get().create(QcmsListApi::class.java)
                .getQcmsList(args["dtid"], args["page"], args["pageSize"])
                .execute(object : ChxCallback<String>() {
                    override fun start(loadType: String?) {
                    }

                    override fun end(loadType: String?) {
                    }

                    override fun onResponse(call: ChxCall<String>?, response: Response<String>?) {
                    }
                })
        } catch (e: Exception) {
            Log.e("frc", e.toString())
        }
        //出参对象转字符串
        val responseJson = JSONObject().apply {
            // Same JSON shape and fallbacks as fetchHomeData.
            put("statusCode", response?.code() ?: 404)
            put("statusMessage", response?.message() ?: "网络请求异常")
            put("body", JSONObject(response?.body() ?: "{}"))
        }

        return responseJson.toString()
    }

}
