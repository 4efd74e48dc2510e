package com.dalrevex.dj.business_api.app

import android.app.Application
import android.content.Context

/**
 * Holds the application context for code that has none at hand. getInstance(app).init() at the
 * start makes it available.
 */
class AppContextHolder private constructor(private val application: Application) {

    fun init() {
        holder = this
    }

    companion object {
        private var holder: AppContextHolder? = null

        @JvmStatic
        fun getInstance(application: Application) = AppContextHolder(application)

        @JvmStatic
        val context: Context
            get() = holder!!.application

        @JvmStatic
        fun getAppContext(): Context = context
    }
}
