/*
 * Backs one news tab, fixed to a single NewsType, by exposing two paged LiveData queries from
 * NewsRepository and two flags: loading and edit mode. One query holds all shown items and the
 * other holds the chosen ones. The list actions each launch a coroutine in viewModelScope that
 * calls one repository method for this type. Construction and cancelEdit both run the same
 * deleteNewsType call.
 */
package com.dalrevex.dj.setting_module.page.news.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo
import com.dalrevex.dj.business_api.utils.AccountManager
import com.dalrevex.dj.setting_module.page.news.ChooseType
import com.dalrevex.dj.setting_module.page.news.NewsType
import com.dalrevex.dj.setting_module.page.news.ShowType
import com.dalrevex.dj.setting_module.page.news.WatchType
import com.dalrevex.dj.setting_module.page.news.repo.NewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 资讯列表页面
 *
 */
abstract class BaseNewsTabViewModel(private val repository: NewsRepository, private val newsType: NewsType) : ViewModel() {

    //列表加载中
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    //是否处于编辑模式
    private val mutableEditMode = MutableLiveData(false)
    val editMode: LiveData<Boolean> = mutableEditMode

    /**
     * 全部新闻
     */
    val allNews: LiveData<PagedList<DjNewsInfo>> = buildAllNews()

    /**
     * 全选后的新闻
     */
    val choosedNews: LiveData<PagedList<DjNewsInfo>> = buildChoosedNews()

    /**
     * This runs after allNews and choosedNews are built, since initializers run in declaration
     * order. The deleteNewsType coroutine is only launched here, so it has not finished when the
     * constructor returns.
     */
    init {
        //清除之前选中的新闻
        clearSelectedNews()
    }


    /**
     * 刷新列表
     */
    fun refresh() {
        viewModelScope.launch {
            // viewModelScope dispatches on the main thread, so setting value directly is allowed.
            // Loading stays true until refreshNews returns.
            mutableLoading.value = true
            repository.refreshNews()
            mutableLoading.value = false
        }
    }

    /**
     * 全选或全不选
     */
    fun chooseThisTypeAllNews(choose: Boolean) {
        viewModelScope.launch {
            repository.setNewsTop(newsType, choose)
        }
    }

    /**
     * 选中已读的资讯
     */
    fun selectedWatchedNews() {
        viewModelScope.launch {
            repository.markNewsTypeRead(newsType)
        }
    }

    /**
     * 删除选中的资讯
     */
    fun deleteNews() {
        viewModelScope.launch {
            repository.clearNewsType(newsType)
        }
    }

    /**
     * 开始编辑
     */
    fun startEdit() {
        mutableEditMode.value = true
    }

    /**
     * 取消编辑
     */
    fun cancelEdit() {
        // Edit mode turns off at once, while the deleteNewsType coroutine finishes later.
        mutableEditMode.value = false
        clearSelectedNews()
    }

    /**
     * 在数据库中更新该新闻
     */
    fun update(info: DjNewsInfo) {
        viewModelScope.launch {
            // Only this repository call is moved to the IO dispatcher. The others run on
            // viewModelScope's main dispatcher.
            withContext(Dispatchers.IO) {
                repository.insertNews(info)
            }
        }
    }

    /**
     * 取消选中之前选过的新闻
     */
    private fun clearSelectedNews() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.deleteNewsType(newsType)
            }
        }
    }

    /**
     * The account id is read once, at construction, so this list stays tied to the account that
     * was current then.
     */
    private fun buildAllNews(): LiveData<PagedList<DjNewsInfo>> {
        return repository.getNewsPagedList(
            newsType,
            ChooseType.ALL,
            WatchType.ALL,
            AccountManager.getCurrentChildAccountId(),
            ShowType.SHOW
        )
    }

    /**
     * This is the same query as allNews except for ChooseType.CHOOSED.
     */
    private fun buildChoosedNews(): LiveData<PagedList<DjNewsInfo>> {
        return repository.getNewsPagedList(
            newsType,
            ChooseType.CHOOSED,
            WatchType.ALL,
            AccountManager.getCurrentChildAccountId(),
            ShowType.SHOW
        )
    }


}
