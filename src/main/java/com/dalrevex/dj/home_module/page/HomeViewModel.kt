/*
 * Holds the home page state: the child-account list, the current account's detail, a loading flag
 * and the selected product tab. Construction reads the account list at once, and refresh,
 * switchAccount and reloadAll each re-read part of that state through AccountManager or the
 * repository. The three product fragments are created once and kept for the ViewModel's lifetime.
 * Every tab change goes through switchTab, so afterwards only the selected fragment can keep
 * refreshing its chart. Account-level failures send the user to login via
 * AccountManager.redirectToLogin.
 */
package com.dalrevex.dj.home_module.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dalrevex.dj.business_api.app.model.AccountBriefInfo
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel
import com.dalrevex.dj.home_module.page.account.AccountRepository
import com.dalrevex.dj.home_module.page.products.ProductBaseFragment
import com.dalrevex.dj.home_module.page.products.mobile.MobileProductFragment
import com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment
import com.dalrevex.dj.home_module.page.products.view.ViewProductLineFragment

import kotlinx.coroutines.launch

/**
 * 帐号/产品列表页面的 ViewModel，负责：
 *  1. 管理子账号选择逻辑并同步本地存储。
 *  2. 转发账号详情请求到 Repository。
 *  3. 控制 ProductBaseFragment 的图表刷新（切换 Tab 时进行暂停/恢复）。
 */
class HomeViewModel(private val repository: AccountRepository) : ViewModel() {

    private val accountInfoMutable = MutableLiveData<HomeAccountInfoModel>()
    val accountInfo: LiveData<HomeAccountInfoModel> = accountInfoMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val selectedTabMutable = MutableLiveData<Int>()
    val selectedTab: LiveData<Int> = selectedTabMutable

    /**
     * The order matters: selectedTab values index this list, so 0 is the search tab, 1 the mobile
     * tab and 2 the view tab.
     */
    private val productTabsMutable =
        MutableLiveData<List<ProductBaseFragment>>(
            listOf(
                SearchProductLineFragment(),
                MobileProductFragment(),
                ViewProductLineFragment()
            )
        )
    val productTabs: LiveData<List<ProductBaseFragment>> = productTabsMutable

    /**
     * Only loadAccountBriefs and switchAccount replace this list, and searchAccounts reads it.
     */
    var accountBriefList: List<AccountBriefInfo> = emptyList()
        private set

    init {
        loadAccountBriefs()
    }

    /**
     * 选择指定 Tab，仅更新状态不做其他操作。
     */
    fun setSelectedTab(position: Int) {
        // The position is not range-checked here; a value outside 0..2 later makes getCurrentTab's
        // get throw IndexOutOfBoundsException.
        selectedTabMutable.value = position
    }

    /**
     * 刷新账号简要列表并切回第一个 Tab。
     */
    fun refresh() {
        // On success loadAccountBriefs already ends in switchTab(0); this second call also runs
        // when loading failed and returned early.
        loadAccountBriefs()
        switchTab(0)
    }

    /**
     * 重新请求账号详情并恢复当前 Tab。
     */
    fun reloadAll() {
        loadCurrentAccountInfoDetail()
        resumeCurrentTab()
    }

    /**
     * 切换子账号：
     *  - 若目标账号已选中则忽略。
     *  - 否则更新 [AccountManager]、重新拉取详情、重置 Tab。
     */
    fun switchAccount(id: String) {
        if (AccountManager.getCurrentChildAccountId() == id) {
            return
        }

        // switchChildAccount both changes the current child account and returns the list that
        // replaces accountBriefList.
        accountBriefList = AccountManager.switchChildAccount(id)
        loadCurrentAccountInfoDetail()
        switchTab(0)
    }

    /**
     * 在账号简要列表中做简单的模糊搜索。
     */
    fun searchAccounts(name: String): ArrayList<AccountBriefInfo> {
        // An empty query returns the list object itself when it is an ArrayList, otherwise a copy.
        if (name.isEmpty()) return (accountBriefList as? ArrayList<AccountBriefInfo>) ?: ArrayList(accountBriefList)
        val set = accountBriefList.filter {
            // Both checks are case-sensitive, so "Ab" matches "Abc" but not "abc"; when
            // companyName2 is null the comparison with true fails and only accountName can match.
            it.accountName.contains(name) || it.companyName2?.contains(name) == true
        }.toSet()
        // toSet drops equal duplicates while keeping first-seen order, and the result is copied
        // into a new ArrayList.
        return ArrayList(set)
    }

    /**
     * 读取账号简要列表，读取失败时跳转登录页。
     */
    private fun loadAccountBriefs() {
        selectedTabMutable.value = 0
        // If getChildAccounts throws, the method returns right after the redirect, leaving
        // accountBriefList unchanged and skipping the tab switch and the AccountManager calls
        // below.
        accountBriefList = try {
            AccountManager.getChildAccounts()
        } catch (e: Exception) {
            AccountManager.redirectToLogin()
            return
        }
        switchTab(0)
        AccountManager.insertAppSetting(0L)
        AccountManager.checkLoginState()
        AccountManager.refreshHeaders()
    }

    /**
     * 拉取当前子账号的详细信息。
     */
    private fun loadCurrentAccountInfoDetail() {
        loadingMutable.value = true
        // loading is set to true before the launch, and the coroutine sets it back to false after
        // either branch.
        viewModelScope.launch {
            AccountManager.insertDefaultAppSetting()
            when (val result = repository.getAccountFullDetail(true)) {
                is Result.Success -> accountInfoMutable.value = result.data
                else -> {
                    // Every non-success result is treated the same way: the user is sent to login
                    // and accountInfo keeps its old value.
                    AccountManager.redirectToLogin()
                }
            }
            loadingMutable.value = false
        }
    }

    private fun getCurrentTab(): ProductBaseFragment? {
        // An unset selection counts as tab 0.
        val index = selectedTabMutable.value ?: 0
        return productTabs.value?.get(index)
    }

    /**
     * 仅在当前 Tab 的 Fragment 处于 resumed 状态时恢复刷新。
     */
    private fun resumeCurrentTab() {
        getCurrentTab()?.run {
            if (this.isResumed) {
                this.resumeChartRefresh()
            }
        }
    }

    /**
     * 切换 Tab 时暂停其他 Tab 的刷新，只恢复当前 Tab。
     */
    private fun switchTab(position: Int) {
        selectedTabMutable.value = position
        val currentFragment = productTabs.value?.get(position)
        // The target is paused first, then the others, and only the target is restarted, and only
        // if its fragment is resumed; e.g. switchTab(1) pauses all three and restarts only the
        // mobile tab.
        currentFragment?.pauseChartRefresh()
        // This relies on selectedTab having been set above, because deactivateOtherTabs finds the
        // current tab through getCurrentTab.
        deactivateOtherTabs()
        if (currentFragment?.isResumed == true) {
            currentFragment.resumeChartRefresh()
        }

    }

    private fun deactivateOtherTabs() {
        val currentFragment: ProductBaseFragment? = getCurrentTab()
        productTabs.value?.filter { it != currentFragment }?.forEach { fragment ->
            fragment.pauseChartRefresh()
        }
    }

    /**
     * ViewModel 销毁时清理 Repository。
     */
    override fun onCleared() {
        super.onCleared()
        // The repository is cleared together with the ViewModel, so the two are released at the
        // same time.
        repository.clear()
    }
}
