/*
 * Backs a settings screen: the push-notification switch, cache clearing, update checks, sign-in
 * and sign-out, and navigation to the about and news pages. Construction creates a
 * SettingRepository and observes the stored login list for as long as the ViewModel lives. Each
 * emission picks one account. Push is stopped, then restarted only if the repository reports it
 * enabled for that id, and unwatched news is refreshed. The switch callbacks open or close the
 * repository's push channel and start or stop PushClientAgent. onCleared detaches the observer and
 * drops the repository, after which the repository-dependent calls do nothing.
 */
package com.dalrevex.dj.setting_module.page.home.vm

import android.app.Application
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.hmspush.HmsPushManager
import com.qihoo.pushsdk.cx.PushClientAgent
import com.qihoo.sdk.report.QHStatAgent
import com.dalrevex.base.GetPhoneInfoUtil
import com.dalrevex.base.activity.ActivityStack
import com.dalrevex.base.log.Logger
import com.dalrevex.base.process.AppInfoUtil
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.dj.business_api.app.AppContextHolder
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.net.updata.UpdataManager
import com.dalrevex.dj.business_api.room.DBManager
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.business_api.utils.QhLoginManager
import com.dalrevex.dj.business_api.view.SwitchView
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.dialog.DialogListener
import com.dalrevex.dj.setting_module.customView.dialog.DialogManager
import com.dalrevex.dj.setting_module.customView.dialog.DialogType
import com.dalrevex.dj.setting_module.page.home.repo.SettingRepository
import com.dalrevex.dj.setting_module.page.about.AboutActivity
import com.dalrevex.dj.setting_module.page.news.view.NewsActivity
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.runBlocking

class SettingFragmentViewModel(application: Application) : AndroidViewModel(application),
    SwitchView.OnStateChangedListener {
    /**
     * Set in init and nulled in onCleared; every use goes through ?. so calls after clearing are
     * silently skipped.
     */
    private var repository: SettingRepository? = null
    /**
     * Becomes null once the repository has been dropped in onCleared.
     */
    val switchState: LiveData<Boolean>? get() = repository?.pushStatus
    /**
     * Computed once at construction; a null version name yields just "V".
     */
    val versionTag = "V${AppInfoUtil.getVersionName(AppContextHolder.getContext()) ?: ""}"
    /**
     * Observed with observeForever, so it has no lifecycle owner and must be detached by hand in
     * onCleared.
     */
    private val djLoginInfos = DBManager.getDB().djLoginInfoDao.djLoginInfosLiveData
    val qhLoginInfos = DBManager.getDB().qhLoginInfoDao.qhLoginInfosLiveData

    // The current login (AccountManager's, else the first) drives push at the first load and on
    // each sign-in and sign-out; none after sign-out.
    private val loginObserver = Observer<List<DjLoginInfo>> { infos ->
        switchAccount(infos.find { it.id == AccountManager.getCurrentChildAccountId() } ?: infos.firstOrNull())
    }

    init {
        repository = SettingRepository()
        // The repository is assigned before observing because observeForever delivers an existing
        // value at once, and switchAccount reads the repository.
        djLoginInfos.observeForever(loginObserver)
    }


    fun hasNewVersion(): Boolean {
        // A null or empty cached entry means no update is known; otherwise the installed version
        // name is compared against the cached one.
        val new = CacheManager.getInstance().get("app_new_version") as String?
        return if (new.isNullOrEmpty()) {
            false
        } else {
            UpdataManager.isShouldUpdata(AppInfoUtil.getVersionName(AppContextHolder.getContext()), new)
        }
    }

    fun getUserNameSpanned(): Spanned = Html.fromHtml(QhLoginManager.getDisplayName())

    /**
     * Refreshes only when AccountManager reports a login; a null qid is passed through unchanged.
     */
    fun applyPushSetting(qid: String?) {
        if (AccountManager.isLoggedIn()) {
            repository?.refreshUnWatchedNews(qid)
        }
    }

    fun clearCache() {
        StatAgent.report(getApplication(), "立即清空缓存")
        DialogManager.show(DialogType.CLEAR_MEMORY, ClearCacheListener())
    }

    fun checkUpdate() {
        StatAgent.report(getApplication(), "检查更新")
        UpdataManager.getInstance().initialize(ActivityStack.getTopActivity())
    }

    fun showSignOutDialog() {
        DialogManager.show(DialogType.SIGN_OUT, object : DialogListener {
            override fun onRightClick(view: View?) {
                StatAgent.report(getApplication(), "退出登录")
                signOut()
            }

            override fun onLeftClick(view: View?) {
            }
        })
    }

    fun openSignPage() {
        // Does nothing when already signed in.
        if (!QhLoginManager.isLoggedIn()) {
            ARouter.getInstance().build("/sign/sign")
                .navigation(ActivityStack.getApplication())
        }
    }

    fun openAbout() {
        StatAgent.report(getApplication(), "关于")
        AboutActivity.start(ActivityStack.getTopActivity())
    }

    fun openNews() {
        StatAgent.report(getApplication(), "消息通知")
        // Not signed in opens the sign page; signed in without an AccountManager login shows a
        // toast; only with both does the news page open.
        if (QhLoginManager.isLoggedIn()) {
            if (AccountManager.isLoggedIn()) {
                NewsActivity.Launcher.start(ActivityStack.getTopActivity())
            } else
                ToastManager.getInstance().show("当前账户没有点睛权限!")
        } else ARouter.getInstance().build("/sign/sign")
            .navigation(ActivityStack.getApplication())

    }

    fun signOut() {
        QhLoginManager.logout()
    }

    /**
     * The repository channel is opened before the client is started, with needRestart set to true.
     */
    override fun onOpened(switchView: SwitchView?) {
        repository?.openPushChannel()
        StatAgent.report(getApplication(), "接收消息提醒开关-开启")
        try {
            Logger.logError("SettingHome toggleToOn ")
            PushClientAgent.getInstance().needRestart = true
            PushClientAgent.getInstance().start(AppContextHolder.getContext())
        } catch (e: Exception) {
            // Any start failure is logged with its original error and not passed to the caller.
            Logger.logError("Push start error: $e")
        }
    }

    override fun onClosed(switchView: SwitchView?) {
        // runBlocking holds the switch callback's thread until the whole block, including the
        // vendor unregistering, has finished.
        runBlocking {
            repository?.closePushChannel()
            Logger.logError("SettingHome toggleToOff ")
            StatAgent.report(getApplication(), "接收消息提醒开关-关闭")

            try {
                // Vendor push channels are unregistered by device brand
                when (GetPhoneInfoUtil.getInstance().brand) {
                    "huawei" -> HmsPushManager(getApplication<Application>()).unregister(getApplication<Application>())
                    "xiaomi" -> MiPushClient.unregisterPush(AppContextHolder.getContext())
                }
                // Clearing needRestart before stopping matches the flag the start paths set.
                PushClientAgent.getInstance().needRestart = false
                PushClientAgent.getInstance().stop(AppContextHolder.getContext())
            } catch (e: Exception) {
                // Any failure is logged with its original error and not passed to the switch
                // callback's caller.
                Logger.logError("Push stop error: $e")
            }
        }
    }

    /**
     * With infos [A, B] and current id B, B is chosen; if the id matches neither, A is chosen;
     * with an empty list, null arrives here and push stays stopped.
     */
    fun switchAccount(djLoginInfo: DjLoginInfo?) {
        val qid = djLoginInfo?.id
        QHStatAgent.d(getApplication<Application>(), qid)
        // Push is always stopped first, so switching from an enabled account to a disabled one
        // leaves it off.
        PushClientAgent.getInstance().needRestart = false
        PushClientAgent.getInstance().stop(AppContextHolder.getContext())
        // No login or a null repository counts as disabled, so push stays stopped.
        if (qid != null && repository?.hasPushEnabled(qid) == true) {
            PushClientAgent.getInstance().needRestart = true
            PushClientAgent.getInstance().start(AppContextHolder.getContext())
        }
        applyPushSetting(qid)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaching comes first so no late emission reaches switchAccount after the repository is
        // gone.
        djLoginInfos.removeObserver(loginObserver)
        repository?.cancelRequests()
        repository = null
    }

    private inner class ClearCacheListener : DialogListener {
        override fun onLeftClick(view: View?) {
        }

        override fun onRightClick(view: View?) {
            // listFiles returning null skips deletion. The outcome of each deletion is not
            // checked, so the success toast appears in every case.
            getApplication<Application>().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
            ToastManager.getInstance().show("清除缓存成功")
        }

    }
}
