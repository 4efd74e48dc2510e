/*
 * Presents a paged list of ad plans inside a fragment and routes every user or system trigger into
 * a reload of that list. Filter, sort, refresh, account-change and plan-change events first write
 * state into PlanListViewModel and then observe its paged list again. onChanged hands each list to
 * the adapter, scrolls back to the top and toggles the empty views. Toolbar clicks come from a
 * PutInClickViewModel scoped to the parent fragment and either toggle filter visibility or open
 * batch or search screens after caching plan data. onCreateView must run before any list arrives,
 * because it creates the adapter; onCreate and onDestroy register and unregister the EventBus and
 * account listeners as a pair.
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
import com.dalrevex.base.text.setTextColorRes
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.app.AccountChangeListener
import com.dalrevex.dj.business_api.callback.IndexedValueCallback
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.room.entity.DjLoginInfo
import com.dalrevex.dj.business_api.utils.ParamMap
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.managerPutIn.adapter.PlanViewModeAdapter
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage
import com.dalrevex.dj.managerPutIn.message.PutInClickInfo
import com.dalrevex.dj.managerPutIn.response.PlanResponse
import com.dalrevex.dj.managerPutIn.schedule.AccountChangeManager
import com.dalrevex.dj.managerPutIn.schedule.RecyclerViewUtils
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout
import com.dalrevex.dj.managerPutIn.view.dialog.SearchDialog
import com.dalrevex.dj.managerPutIn.view.dialog.TimeDeviceSelectDialog.TimeDeviceItem
import com.dalrevex.dj.managerPutIn.view.dialog.TimeDeviceSelectDialog.SelectionListener as TimeDeviceSelectListener
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog.StatusDeviceItem
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog.SelectionListener as StatusDeviceSelectListener
import com.dalrevex.dj.managerPutIn.view.dialog.BaseLinearSortDialog.OnItemSelectListener
import com.dalrevex.dj.managerPutIn.view.dialog.BaseLinearSortDialog.SortItem
import com.dalrevex.dj.managerPutIn.viewmodel.PlanListViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.PutInClickViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the LiveData observer, refresh listener, item-click callback and dialog listener all at
 * once, so `this` is what gets passed to the tab layout, the adapter and every observe call below.
 */
class PlanListPresenter(fragment: Fragment, binding: ViewDataBinding) : AbstractPresenterImpl(fragment), Observer<PagedList<PlanResponse.Data>>, SwipeRefreshLayout.OnRefreshListener,
    AccountChangeListener, IndexedValueCallback<PlanResponse.Data?>,
    PutInTabLayout.DialogStatusCallback,

    OnItemSelectListener,

    TimeDeviceSelectListener,
    StatusDeviceSelectListener {

    private val binding: TabPageBinding
    /**
     * The unchecked cast throws ClassCastException if the presenter is built for any other
     * fragment type.
     */
    private val fragment = fragment as PlanFragment

    /**
     * Scoped to the parent fragment, so the click LiveData is shared with sibling pages;
     * `parentFragment!!` throws if the fragment is not nested when the presenter is constructed.
     */
    private val moduleViewModel: PutInClickViewModel =
        ViewModelProviders.of(fragment.parentFragment!!).get(PutInClickViewModel::class.java)
    private val viewModel: PlanListViewModel = ViewModelProviders.of(fragment).get(PlanListViewModel::class.java)
    /**
     * Assigned in onCreateView; an onChanged call before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PlanViewModeAdapter

    private var filterDialog: SearchDialog? = null

    init {
        this.binding = (binding as TabPageBinding)
    }

    /**
     * True only after a type-2 toolbar click with `hidden` false; checkUpdateTime does nothing
     * while it is false.
     */
    private var filterVisible = false

    override fun onChanged(t: PagedList<PlanResponse.Data>) {

        // The view mode is set before submitting, so rows from the new list bind with the current
        // date range type.
        adapter.setViewMode(viewModel.getDateRangeType())
        // The scroll runs in the commit callback, after the diff has been applied rather than
        // before it.
        adapter.submitList(t) {
            binding.recyclerView.scrollToPosition(0)
        }
        updateEmptyViews()
    }

    override fun onCreate() {
        AccountChangeManager.getInstance().addListener(this)
        EventBus.getDefault().register(this)

    }

    override fun onCreateView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.context)
        binding.recyclerView.addItemDecoration(DividerDecoration(fragment.context!!, 0, R.color.color_e3e3e3, 1, fragment.resources.getDimension(R.dimen.pi_manager_padding_l_r).toInt(), R.color.color_ffffff))

        adapter = PlanViewModeAdapter()
        binding.recyclerView.adapter = adapter
        binding.tabLayout.setDialogStatusCallback(this)
        binding.tabLayout.setGridSelectButtonClickListener(this)
        binding.tabLayout.setGridDataButtonClickListener(this)
        binding.tabLayout.setLinearSortItemClickListener(this)
        adapter.setItemClickListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.recyclerView.itemAnimator = null
        RecyclerViewUtils.setup(binding.recyclerView)
        // Bound to the fragment's lifecycle; the same observer instance is removed again in
        // onDestroyView.
        moduleViewModel.putInClickLiveData.observe(fragment, clickObserver)
        // Starts the first load by reusing the account-change path, which marks the view model as
        // first load and observes the list.
        onAccountChanged(null)
    }

    override fun onResume() {
        super.onResume()
        checkUpdateTime()
    }

    private var tabVisible = true

    /**
     * Besides showing or dismissing the tab popups, the flag also gates the periodic reload in
     * checkUpdateTime.
     */
    fun setTabVisible(visible: Boolean) {
        tabVisible = visible
        if (visible) {
            binding.tabLayout.enableShowing()
        } else {
            binding.tabLayout.suppressAndDismiss()
        }
    }


    /**
     * Each of the three header areas reports a stat event with the same tier parameter and then
     * opens its popup anchored to the clicked view.
     */
    override fun onClick(view: View) {
        if (view === binding.sortLayout) {

            var map = ParamMap.singleEntry("tier", "计划")
            StatAgent.reportWithParams(fragment.context, "投放管理--排序", map)
            binding.tabLayout.showLinearSort(binding.sortLayout, "plan")

        } else if (view === binding.selectLayout) {
            var map = ParamMap.singleEntry("tier", "计划")
            StatAgent.reportWithParams(fragment.context, "投放管理--筛选", map)
            binding.tabLayout.showGridSelect(binding.selectLayout, "plan")

        } else if (view === binding.headerLayout) {
            var map = ParamMap.singleEntry("tier", "计划")
            StatAgent.reportWithParams(fragment.context, "投放管理--数据", map)
            binding.tabLayout.showGridData(binding.headerLayout, "plan")

        }
    }

    /**
     * Called as a popup opens or closes; each tab is restyled with the view-model predicate that
     * matches its own filter.
     */
    override fun onStatusChanged(view: View, selected: Boolean) {
        if (view === binding.sortLayout) {
            updateTabStyle(binding.sortTextView, binding.sortImageArrow, selected, viewModel.hasFilterType())
        } else if (view === binding.selectLayout) {
            updateTabStyle(
                binding.selectTextView,
                binding.dataImageView,
                selected,
                viewModel.hasStatusOrDeviceFilter()
            )
        } else if (view === binding.headerLayout) {
            updateTabStyle(
                binding.titleTextView,
                binding.sortImageView,
                selected,
                viewModel.hasDateOrTypeFilter()
            )
        }
    }

    /**
     * Priority order: open wins, then an active filter, then the default. The filtered style
     * applies only to selectTextView, so a closed sort tab with a filter type set still gets black
     * text and the unselected icon.
     */
    private fun updateTabStyle(textView: TextView, imageView: ImageView, selected: Boolean, hasFilter: Boolean) {
        if (selected) {
            textView.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select)
            return
        }
        if (hasFilter && textView === binding.selectTextView) {
            textView.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select2)
            return
        }
        textView.setTextColorRes(R.color.color_000000)
        imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_unselect)
    }

    /**
     * Caches the plan's last offline time, or an empty string when data is null, before
     * navigating; a null data also sends a null id.
     */
    override fun onResult(position: Int, data: PlanResponse.Data?) {
        CacheManager.getInstance().putValue("late_time", data?.last_offline_time ?: "")
        ARouter.getInstance().build("/manager/detail")
                .withString("type", "plan")
                .withString("id", data?.ad_plan_id)
                .navigation(fragment.context)
    }

    /**
     * Kept as a field so that onDestroyView can remove exactly the instance that was registered.
     */
    private val clickObserver: Observer<PutInClickInfo> = Observer(){
        handleToolbarClick(it)
    }

    private fun handleToolbarClick(info: PutInClickInfo){

        // Type 2 toggles filter visibility. When filters are shown after the first load, all tab
        // selections and filters are reset, the select tab is restyled and the list is reloaded.
        if(info.type == 2){
            filterVisible = !info.hidden
            if (!viewModel.isFirstLoad() && !info.hidden) {
                binding.tabLayout.resetAllSelections()
                viewModel.resetFilters()
                updateTabStyle(
                    binding.selectTextView,
                    binding.dataImageView,
                    false,
                    viewModel.hasStatusOrDeviceFilter()
                )
                viewModel.getPlanPagedList().observe(fragment, this)
            }
            return
        }

        // Batch and search actions are handled only when the parent's current page is 0.
        if(info.currentItem!=0)return

        // Refuses both actions with a toast when no plans are loaded.
        if (viewModel.getPlans().size == 0) {
            ToastManager.getInstance().show("暂无数据！")
            return
        }
        if (info.type == 1) {
            var map = ParamMap.singleEntry("tier", "计划")
            StatAgent.reportWithParams(fragment.context, "投放管理--批量", map)
            // The batch screen reads the items from the cache under this key, so they must be
            // stored before navigating.
            CacheManager.getInstance().putValue("tag_plan", viewModel.getPlanItems())
            ARouter.getInstance().build("/manager/batch_manager")
                .withString("type", "plan")
                .navigation(fragment.context)

        } else if (info.type == 0) {

            var map = ParamMap.singleEntry("tier", "计划")
            StatAgent.reportWithParams(fragment.context, "投放管理--查询", map)
            CacheManager.getInstance().putValue("tag_plan", viewModel.getPlans())
            // The dialog is created once and reused on later clicks; `activity!!` below throws if
            // the fragment is detached.
            if (filterDialog == null) {
                filterDialog = SearchDialog()
                filterDialog?.setSearchType(0)
            }
            filterDialog?.show(fragment.activity!!)
        }
    }
    override fun onAccountChanged(info: DjLoginInfo?) {
        // Setting first load makes updateEmptyViews choose the search-empty branch on the next
        // list.
        viewModel.setFirstLoad(true)
        viewModel.getPlanPagedList().observe(fragment, this)
    }

    /**
     * Only one of the two empty views is touched per call; the other keeps whatever visibility it
     * last had.
     */
    private fun updateEmptyViews() {
        if (viewModel.isFirstLoad()) {
            if (viewModel.getPlans().size == 0) {
                binding.searchNoDataView.visibility = View.VISIBLE
            } else
                binding.searchNoDataView.visibility = View.GONE
        } else {
            if (viewModel.getPlanItemCount() == 0)
                binding.noDataView.visibility = View.VISIBLE
            else
                binding.noDataView.visibility = View.GONE
        }
    }

    /**
     * The position is kept only for a selected, non-null item; deselecting stores -1, which clears
     * the sort filter.
     */
    override fun onItemSelected(position: Int, item: SortItem?) {
        if (item != null && item.isSelected) {
            viewModel.setFilterType(position)
        } else {
            viewModel.setFilterType(-1)
        }
        viewModel.getPlanPagedList().observe(fragment, this)
    }

    /**
     * Outer index 0 holds status codes and every later index sets device codes, each overwriting
     * the last; code -1 is dropped. Example: [[1,-1],[3]] gives status [1] and device [3]. A null
     * list changes nothing but still reloads.
     */
    override fun onConfirm(list: MutableList<MutableList<StatusDeviceItem>>?) {
        list?.forEachIndexed { index, statusDeviceItems ->
            val codeList = ArrayList<Int>()
            statusDeviceItems.forEach {
                if (it.code !=- 1)
                    codeList.add(it.code)
            }
            if (index == 0){
                viewModel.setStatusFilters(codeList)
            } else {
                viewModel.setDeviceFilters(codeList)
            }
        }
        viewModel.getPlanPagedList().observe(fragment, this)
    }

    /**
     * Same shape as onConfirm: index 0 feeds date range types and any later index feeds type
     * filters, with -1 codes skipped.
     */
    override fun onDataConfirm(list: MutableList<MutableList<TimeDeviceItem>>?) {
        list?.forEachIndexed { index, statusDeviceItems ->
            val codeList = ArrayList<Int>()
            statusDeviceItems.forEach {
                if (it.code !=- 1)
                    codeList.add(it.code)
            }
            if (index == 0){
                viewModel.setDateRangeTypes(codeList)
            } else {
                viewModel.setTypeFilters(codeList)
            }
        }
        viewModel.getPlanPagedList().observe(fragment, this)
    }

    /**
     * Delivered on the main thread, so the LiveData can be observed directly. Plan changes reload
     * through getRefreshPagedList instead of getPlanPagedList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messagePlan: PlanChangedMessage) {
        viewModel.onPlanChanged(messagePlan)
        viewModel.getRefreshPagedList().observe(fragment, this)
    }

    override fun onRefresh() {
        // The spinner is cleared at once instead of waiting for the reload to finish.
        binding.refreshLayout.isRefreshing = false
        viewModel.getPlanPagedList().observe(fragment, this)
    }

    /**
     * Reloads only while filters and the tab are both visible. Example: with a cached value of now
     * minus 200000 ms, 200000 > 180000 triggers a reload, while 100000 does not.
     */
    private fun checkUpdateTime() {
        if (!filterVisible) return
        if (!tabVisible) return
        // A cached value of another type throws ClassCastException here, and a non-numeric string
        // makes toLong below throw NumberFormatException.
        var time = CacheManager.getInstance().get("plan_updata_time") as String?

        // Reload when no update time is cached or it is older than three minutes
        if (time == null || time == "" || System.currentTimeMillis() - time!!.toLong() > 180 * 1000) {
            viewModel.getPlanPagedList().observe(fragment, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the observer here matches the view-lifetime registration made in onCreateView.
        moduleViewModel.putInClickLiveData.removeObserver(clickObserver)
    }

    override fun onDestroy() {
        // Mirrors onCreate so that neither the event bus nor the account manager keeps a reference
        // to this presenter.
        EventBus.getDefault().unregister(this)
        AccountChangeManager.getInstance().removeListener(this)
    }
}
