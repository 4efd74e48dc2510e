package com.dalrevex.dj_android

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.alibaba.android.arouter.core.LogisticsCenter
import com.dalrevex.base.activity.ActivityStack
import com.dalrevex.common_api.reward.AppLogicManager
import com.dalrevex.common_api.reward.loader.AppLogicLoader
import com.dalrevex.common_api.reward.viewmodel.RewardViewModel
import com.dalrevex.dj.business_api.config.ApiConfig
import com.dalrevex.dj.business_api.room.DBManager

/**
 * The app's start: the activity stack, the database, the settings, the route tables, the tab
 * groups, then every module's start logic.
 */
class DjApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ActivityStack.setApplication(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
        DBManager.init(this)
        applySettings()
        registerRoutes()
        AppLogicLoader.setCache(AppLogics())
        RewardViewModel.setUiCache(Tabs())
        AppLogicManager.getInstance().initLogics(this)
    }

    /**
     * The server the app talks to. A system property of the same name points a run at another
     * address, as the tests and the start command do for the stand-in server.
     */
    private fun applySettings() {
        ApiConfig.ApiPaths.host = setting("dj.api.host", R.string.api_host)
        ApiConfig.MarketPaths.host = setting("dj.market.host", R.string.market_host)
        ApiConfig.ApiPaths.sessionId = getString(R.string.qr_session_id)
        ApiConfig.AppKeys.appId = getString(R.string.app_id)
        ApiConfig.AppKeys.appSecret = getString(R.string.app_secret)
    }

    private fun setting(property: String, default: Int) = System.getProperty(property) ?: getString(default)

    /**
     * Hands ARouter the route tables that its compiler made, as its build plug-in would do, before
     * ARouter.init (in AppInitLogic) reads them.
     */
    private fun registerRoutes() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in listOf("app", "arouterapi")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$$module")
        }
    }

    /** Keeps ActivityStack in step with the activities that exist. */
    private object ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
            ActivityStack.pushActivity(activity)

        override fun onActivityDestroyed(activity: Activity) = ActivityStack.popActivity(activity)

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
