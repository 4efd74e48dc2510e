/*
 * Drives the anti-stop list tab: AntiStopListViewModel supplies a paged RecyclerView, and the tab
 * layout's sort and filter dialogs, pull-to-refresh, account switches, parent-tab clicks and
 * EventBus change messages all feed back into that view model. Account changes, refresh and reset
 * reload through getRemotePagedList, while sort, filter and change events re-page through
 * getLocalPagedList. In both cases the presenter observes the returned list, and onChanged pushes
 * it to the adapter and updates the two empty views. Listeners added in onCreate are removed in
 * onDestroy, and the observer added in onCreateView is removed in onDestroyView, so these calls
 * must stay paired.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.log.Logger
import com.dalrevex.base.text.setTextColorRes
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.app.AccountChangeListener
import com.dalrevex.dj.business_api.callback.IndexedValueCallback
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo
import com.dalrevex.dj.business_api.utils.ParamMap
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.managerPutIn.adapter.AntiStopListAdapter
import com.dalrevex.dj.managerPutIn.fragment.AntiStopFragment
import com.dalrevex.dj.managerPutIn.message.AntiStopChangedMessage
import com.dalrevex.dj.managerPutIn.message.PutInClickInfo
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse
import com.dalrevex.dj.managerPutIn.schedule.AccountChangeManager
import com.dalrevex.dj.managerPutIn.schedule.RecyclerViewUtils
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout
import com.dalrevex.dj.managerPutIn.view.dialog.BaseLinearSortDialog
import com.dalrevex.dj.managerPutIn.view.dialog.SearchDialog
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopListViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.PutInClickViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 反停投放
 */
class PutInAntiStopPresenter(
    fragment: Fragment,
    binding: ViewDataBinding
) : AbstractPresenterImpl(fragment), Observer<PagedList<AntiStopResponse.Data>>,
    SwipeRefreshLayout.OnRefreshListener, AccountChangeListener, IndexedValueCallback<AntiStopResponse.Data>,
    PutInTabLayout.DialogStatusCallback, BaseLinearSortDialog.OnItemSelectListener,
    StatusDeviceSelectDialog.SelectionListener {

    private val fragment = fragment as AntiStopFragment

    private val binding = binding as PutInListBinding2

    /**
     * parentFragment!! throws if the fragment is not nested; the view model is scoped to the
     * parent, so click info posted there reaches this tab.
     */
    private val parentViewModel: PutInClickViewModel =
        ViewModelProviders.of(fragment.parentFragment!!).get(PutInClickViewModel::class.java)

    private val operationViewModel = ViewModelProviders.of(fragment).get(AntiStopListViewModel::class.java)

    /**
     * Set in onCreateView; a list delivered before that would throw
     * UninitializedPropertyAccessException in submitData.
     */
    private lateinit var antiStopAdapter: AntiStopListAdapter

    /**
     * Created on the first query click and then reused for later queries.
     */
    private var sortDialog: SearchDialog? = null

    override fun onCreate() {
        AccountChangeManager.getInstance().addListener(this)
        //注册事件
        EventBus.getDefault().register(this)
    }

    fun setLoading(show: Boolean) {
        if (show) {
            binding.mTabLayout.enableShowing()
        } else {
            binding.mTabLayout.suppressAndDismiss()
        }
    }

    /**
     * Clicks on the sort container open the linear sort dialog, and clicks on the select container
     * open the grid filter. Both are tagged "anti" and reported to StatAgent first; clicks on
     * other views are ignored.
     */
    override fun onClick(view: View) {
        if (view == binding.mDataContainer)
        {
            StatAgent.reportWithParams(fragment.context, "投放管理--排序", ParamMap.singleEntry("tier", "关键词"))
            binding.mTabLayout.showLinearSort(binding.mDataContainer, "anti")
        } else if (view == binding.mSelectContainer) {
            StatAgent.reportWithParams(fragment.context, "投放管理--筛选", ParamMap.singleEntry("tier", "关键词"))
            binding.mTabLayout.showGridSelect(binding.mSelectContainer, "anti")
        }
    }

    /**
     * The tab layout calls this when a dialog opens or closes (registered in onCreateView). The
     * sort tab passes hasOffset and the select tab passes hasFilter.
     */
    override fun onStatusChanged(view: View, visibility: Boolean) {
        if (view == binding.mDataContainer) {
            updateTabStyle(
                binding.mSortTextView,
                binding.mSortImageView,
                visibility,
                operationViewModel.hasOffset()
            )
        } else if (view == binding.mSelectContainer) {
            updateTabStyle(
                binding.mSelectTextView,
                binding.mSelectImageView,
                visibility,
                operationViewModel.hasFilter()
            )
        }
    }

    /**
     * An open dialog always paints its tab blue with the select icon. A closed tab stays blue,
     * with select2, only if it is the select tab and hasAction is true. So the sort tab turns
     * black when it closes, even if an offset is set.
     */
    private fun updateTabStyle(
        textView: TextView,
        imageView: ImageView,
        visibility: Boolean,
        hasAction: Boolean
    ) {
        if (visibility) {
            textView.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select)
        } else {
            if (hasAction && textView == binding.mSelectTextView) {
                textView.setTextColorRes(R.color.color_0787ff)
                imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select2)
            } else {
                textView.setTextColorRes(R.color.color_000000)
                imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_unselect)
            }
        }
    }


    /**
     * Item clicks from the adapter open the detail route with type anti_stop; a null item passes a
     * null id.
     */
    override fun onResult(position: Int, data: AntiStopResponse.Data?) {
        //详情页面

        ARouter.getInstance().build("/manager/detail").withString("type", "anti_stop")
            .withString("id", data?.id)
            .navigation(fragment.context)
    }

    /**
     * With type 2, the list is reset only if the click is not hidden and the view model is not on
     * its first page. The reset clears the tab selections, resets the view model, repaints the
     * filter tab as closed and reloads from remote. Any other type acts only when currentItem is
     * 1.
     */
    private val clickInfoObserver = Observer<PutInClickInfo> { clickInfo ->
        if (clickInfo.type == 2) {
            if (!operationViewModel.isFirstPage() && !clickInfo.hidden) {
                this.binding.mTabLayout.resetAllSelections()
                operationViewModel.reset()
                updateTabStyle(
                    this.binding.mSelectTextView,
                    this.binding.mSelectImageView,
                    false,
                    operationViewModel.hasFilter()
                )
                operationViewModel.getRemotePagedList().observe(fragment, this)
            }
        } else {
            //0是搜索
            if (clickInfo.currentItem == 1) {
                // With no items there is nothing to batch or search, so a toast is shown and the
                // lambda returns.
                if (operationViewModel.getItems().size == 0) {
                    ToastManager.getInstance().show("暂无数据！")
                    return@Observer
                }
                if (clickInfo.type == 1) {
                    StatAgent.reportWithParams(fragment.context, "投放管理--批量", ParamMap.singleEntry("tier", "关键词"))
                    // Batch mode caches getPagedItems, while query mode caches getItems, under the
                    // same key "tag_anti_stop".
                    CacheManager.getInstance()
                        .putValue("tag_anti_stop", operationViewModel.getPagedItems())
                    //进入批量管理
                    ARouter.getInstance().build("/manager/batch_manager").withString("type", "anti_stop")
                        .navigation(fragment.context)
                } else if (clickInfo.type == 0) {
                    StatAgent.reportWithParams(fragment.context, "投放管理--查询", ParamMap.singleEntry("tier", "关键词"))
                    CacheManager.getInstance().putValue("tag_anti_stop", operationViewModel.getItems())
                    if (sortDialog == null) {
                        sortDialog = SearchDialog()
                        sortDialog?.setSearchType(1)
                    }
                    // activity!! throws if the fragment is detached.
                    sortDialog?.show(fragment.activity!!)
                }
            }
        }
    }

    override fun onChanged(t: PagedList<AntiStopResponse.Data>) {
        submitData(t)
    }

    override fun onCreateView() {

        binding.mDataTextView.setTextString("今日数据")

        // The data tab shows text only; its arrow icon is hidden.
        binding.mDataImageView.visibility = View.GONE
        binding.mRlvView.layoutManager = LinearLayoutManager(fragment.context)
        binding.mRlvView.addItemDecoration(
            DividerDecoration(
                fragment.context!!, 0,
                R.color.color_e3e3e3, 1,
                fragment.resources.getDimension(R.dimen.pi_manager_padding_l_r).toInt(), R.color.color_ffffff
            )
        )
        antiStopAdapter = AntiStopListAdapter()
        binding.mRlvView.adapter = antiStopAdapter

        antiStopAdapter.setItemClickListener(this)

        binding.mTabLayout.setDialogStatusCallback(this)
        binding.mTabLayout.setGridSelectButtonClickListener(this)

        binding.mTabLayout.setLinearSortItemClickListener(this)

        binding.mRefreshLayout.setOnRefreshListener(this)

        // No item animator, so resubmitted lists redraw without change animations.
        binding.mRlvView.itemAnimator = null
        RecyclerViewUtils.setup(binding.mRlvView)

        // Observed with the fragment as owner and removed again in onDestroyView.
        parentViewModel.getPutInClickLiveData().observe(fragment, clickInfoObserver)

        // Triggers the first remote load; the null only affects the log line.
        onAccountChanged(null)
    }

    /**
     * AccountChangeManager calls this on an account switch, and it reloads the list from remote.
     */
    override fun onAccountChanged(loginInfo: DjLoginInfo?) {
        Logger.logError("onChangedAccount --> AntiStopPresenter :: ${loginInfo?.user_name}")
        operationViewModel.getRemotePagedList().observe(fragment, this)
    }

    fun submitData(t: PagedList<AntiStopResponse.Data>) {
        // The scroll runs as the commit callback, after the adapter has applied the new list, so
        // each new list, including a re-sort, starts at the top.
        antiStopAdapter.submitList(t) {
            binding.mRlvView.scrollToPosition(0)
        }
        // Runs immediately and reads counts from the view model, not from the adapter.
        updateEmptyViews()
    }

    /**
     * The two empty views are independent. With 5 items and a paged count of 0, only
     * mSearchNoDataView shows; when both counts are 0, both views show.
     */
    private fun updateEmptyViews() {
        if (operationViewModel.getItems().size == 0) {
            binding.mNoDataView.visibility = View.VISIBLE
        } else {
            binding.mNoDataView.visibility = View.GONE
        }

        if (operationViewModel.getPagedItemCount() == 0) {
            binding.mSearchNoDataView.visibility = View.VISIBLE
        } else {
            binding.mSearchNoDataView.visibility = View.GONE
        }
    }

    override fun onItemSelected(position: Int, item: BaseLinearSortDialog.SortItem?) {
        // A selected item sets the offset to its position; a deselected or null item sets it to
        // -1. Either way the list re-pages locally.
        if (item != null && item.isSelected()) {
            operationViewModel.setOffset(position)
        } else {
            operationViewModel.setOffset(-1)
        }
        operationViewModel.getLocalPagedList().observe(fragment, this)
    }

    /**
     * Codes from group 0 go to setPlanIds, and every later group calls setAdGroupIds. For example,
     * [[3,7],[9]] gives setPlanIds([3,7]) and setAdGroupIds([9]). A null list skips the setters
     * but still re-pages.
     */
    override fun onConfirm(groupList: MutableList<MutableList<StatusDeviceSelectDialog.StatusDeviceItem>>?) {
        if (groupList != null) {
            var currentGroup = 0
            for (group in groupList) {
                val result = mutableListOf<Int>()
                for (item in group) {
                    result.add(item.code)
                }
                if (currentGroup == 0) {
                    operationViewModel.setPlanIds(result)
                } else {
                    operationViewModel.setAdGroupIds(result)
                }
                currentGroup++
            }
        }
        operationViewModel.getLocalPagedList().observe(fragment, this)
    }

    /**
     * 更改了数据刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageAntiStop: AntiStopChangedMessage) {
        // Delivered on the main thread; the view model applies the change before the local re-page
        // reads it.
        operationViewModel.onAntiStopChanged(messageAntiStop)
        operationViewModel.getLocalPagedList().observe(fragment, this)
    }

    override fun onRefresh() {
        // The refresh spinner is stopped at once rather than when loading finishes.
        binding.mRefreshLayout.setRefreshing(false)
        operationViewModel.getRemotePagedList().observe(fragment, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the observe from onCreateView.
        parentViewModel.getPutInClickLiveData().removeObserver(clickInfoObserver)
    }

    override fun onDestroy() {
        // Undoes both registrations made in onCreate.
        EventBus.getDefault().unregister(this)
        AccountChangeManager.getInstance().removeListener(this)
    }

}
