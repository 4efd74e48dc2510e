/*
 * Static helpers that send a report key, optionally with string parameters, by passing the
 * context, key and map unchanged to QHStatAgent.a; context may be null and is not checked here.
 */
package com.dalrevex.dj.business_api.stat

import android.content.Context
import com.qihoo.sdk.report.QHStatAgent
import java.util.HashMap

/**
 * 报表数据收集类
 */
class StatAgent {

    companion object{
        /**
         * 直接上传
         */
        fun report(context: Context?, key: String) {
            QHStatAgent.a(context,key)
        }

        /**
         * 带参数上传
         * @param map 参数HashMap
         */
        fun reportWithParams(context: Context?, key: String, map: HashMap<String, String>) {
            QHStatAgent.a(context,key,map)
        }
    }
}
