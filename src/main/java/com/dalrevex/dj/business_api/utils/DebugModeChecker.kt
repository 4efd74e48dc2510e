/*
 * Decides whether the app is debuggable from the top activity's ApplicationInfo flags and keeps
 * the answer in a single instance created by Holder. A result of UNKNOWN is never kept as final,
 * so detection runs again on each call until an activity is available. Until then isDebuggable
 * returns false.
 */
package com.dalrevex.dj.business_api.utils

import android.content.pm.ApplicationInfo
import com.dalrevex.base.activity.ActivityStack

/**
 * @Description: 判断app是否debug模式并缓存结果
 */

class DebugModeChecker private constructor() {

    private val UNKNOWN = "0"
    private val DEBUGGABLE = "1"
    private val RELEASE = "2"

    private var cachedState = UNKNOWN

    companion object {
        fun getInstance() = Holder.getInstance()
    }

    fun isDebuggable(): Boolean {
        // Only a definite answer stops later detection. UNKNOWN triggers another attempt next
        // time.
        if (cachedState == UNKNOWN) {
            cachedState = detectDebuggable()
        }
        return cachedState == DEBUGGABLE
    }


    private fun detectDebuggable(): String {
        val activity = ActivityStack.getTopActivity()
        if (activity != null) {
            val applicationInfo = activity.applicationInfo
            if (applicationInfo != null) {
                // The FLAG_DEBUGGABLE bit is tested: `and` binds tighter than `!=`, so the masked
                // value is compared with zero.
                return if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                    DEBUGGABLE
                } else {
                    RELEASE
                }
            }
        }
        return UNKNOWN
    }

    private object Holder {
        private val instance = DebugModeChecker()
        fun getInstance() = instance
    }

}
