/*
 * Drives a search screen for ad plans, turning keyword entry, sort picks and filter dialogs into
 * view-model settings and showing the paged results in a list. Each input ends the same way: it
 * writes its choice into PlanSearchViewModel and then registers this presenter as observer of the
 * paged LiveData from getDatePagedList (keyword) or getPlanPagedList (filters, sort, plan events).
 * New pages come back through onChanged to showResult, which updates the match count text, the
 * list and the empty-state views. onCreate must run before any callback, because it creates the
 * adapter and registers with EventBus; onDestroy undoes the EventBus registration.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.text.Html
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.callback.ViewEventListener
import com.dalrevex.base.text.getTextString
import com.dalrevex.base.text.setTextChangedCallback
import com.dalrevex.base.text.setTextColorRes
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.callback.IndexedValueCallback
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.activity.SearchSuccessActivity
import com.dalrevex.dj.managerPutIn.adapter.PlanViewModeAdapter
import com.dalrevex.dj.managerPutIn.message.PlanChangedMessage
import com.dalrevex.dj.managerPutIn.response.PlanResponse
import com.dalrevex.dj.managerPutIn.schedule.RecyclerViewUtils
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout
import com.dalrevex.dj.managerPutIn.view.dialog.BaseLinearSortDialog
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog
import com.dalrevex.dj.managerPutIn.view.dialog.TimeDeviceSelectDialog
import com.dalrevex.dj.managerPutIn.viewmodel.PlanSearchViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.PutInSearchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the callbacks of the input field, tab layout, dialogs and list items, so one instance
 * is passed as the listener to all of them.
 */
class SearchPlanPresenter(activity: FragmentActivity, binding: ViewDataBinding) :
    AbstractPresenterImpl(activity),
    TextView.OnEditorActionListener,
    Observer<Any>,
    ViewEventListener,
    IndexedValueCallback<PlanResponse.Data>,
    PutInTabLayout.DialogStatusCallback,
    BaseLinearSortDialog.OnItemSelectListener,
    TimeDeviceSelectDialog.SelectionListener,
    StatusDeviceSelectDialog.SelectionListener {

    /**
     * Both casts throw ClassCastException if the presenter is built with any other activity or
     * binding type.
     */
    private val mActivity = activity as SearchSuccessActivity

    private val mBinding = binding as PutInSearchBinding

    private lateinit var mAdapter: PlanViewModeAdapter

    /**
     * Scoped to the activity, so the keyword and filters held here outlive the presenter's views
     * and are read back in onCreate.
     */
    private val mViewModule: PlanSearchViewModel =
        ViewModelProviders.of(mActivity).get(PlanSearchViewModel::class.java)

    override fun onCreate() {

        mBinding.noDataView.setType(2)

        mBinding.emptyView.setType(4)

        mBinding.inputView.hint = mActivity.getString(R.string.pi_search_dialog_input_plan_hide)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(mActivity)

        mBinding.recyclerView.addItemDecoration(
            DividerDecoration(
                mActivity,
                LinearLayoutManager.HORIZONTAL,
                R.color.color_e3e3e3,
                1,
                mActivity.resources.getDimension(R.dimen.pi_manager_padding_l_r).toInt(),
                R.color.color_ffffff
            )
        )

        mAdapter = PlanViewModeAdapter()

        mBinding.recyclerView.adapter = mAdapter

        mAdapter.setItemClickListener(this)

        mBinding.inputView.setTextChangedCallback(this)

        mBinding.inputView.setOnEditorActionListener(this)

        mBinding.tabLayout.setDialogStatusCallback(this)
        mBinding.tabLayout.setLinearSortItemClickListener(this)
        mBinding.tabLayout.setGridSelectButtonClickListener(this)
        mBinding.tabLayout.setGridDataButtonClickListener(this)

        // With no item animator, resubmitting a list redraws rows without change animations.
        mBinding.recyclerView.itemAnimator = null

        RecyclerViewUtils.setup(mBinding.recyclerView)

        // Puts the saved keyword back and places the cursor after its last character, so a
        // recreated screen shows the last query.
        mBinding.inputView.setTextString(mViewModule.getKeyword())
        mBinding.inputView.setSelection(mViewModule.getKeyword().length)

        // Must match the unregister in onDestroy, or the bus keeps a reference to this presenter.
        EventBus.getDefault().register(this)

        mViewModule.getDatePagedList().observe(mActivity, this)
    }


    /**
     * Every LiveData this presenter observes is expected to carry a PagedList of plans; the
     * unchecked cast relies on that.
     */
    override fun onChanged(t: Any?) {
        showResult(t as PagedList<PlanResponse.Data>)
    }

    /**
     * Text-change callback: the clear button shows only while the field has text, and INVISIBLE
     * keeps its layout space so the field does not shift.
     */
    override fun onEvent2(v: View?, data: String) {
        if (data.isEmpty()) {
            mBinding.deleteView.visibility = View.INVISIBLE
        } else {
            mBinding.deleteView.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        if (v == mBinding.searchBackView) {
            mActivity.finish()
        } else if (v == mBinding.deleteView) {
            mBinding.inputView.setTextString("")
        } else if (v == mBinding.searchIconView) {
            // The batch screen reads the plans from CacheManager under "tag_plan", so they are
            // stored before routing; with no filtered plans a toast is shown and nothing is cached
            // or opened.
            if (mViewModule.getFilteredPlans().isEmpty()) {
                ToastManager.getInstance().show("暂无数据！")
                return
            }
            CacheManager.getInstance().putValue("tag_plan", mViewModule.getFilteredPlans())
            ARouter.getInstance().build("/manager/batch_manager")
                .withString("type", "plan")
                .navigation(mActivity)
        } else if (v == mBinding.bottomContentLayout) {
            mBinding.tabLayout.showLinearSort(mBinding.bottomContentLayout, "plan")
        } else if (v == mBinding.bottomLayout) {
            mBinding.tabLayout.showGridSelect(mBinding.bottomLayout, "plan")
        } else if (v == mBinding.contentLayout) {
            mBinding.tabLayout.showGridData(mBinding.contentLayout, "plan")
        }
    }

    /**
     * Only the sort and select tabs restyle here; status changes from contentLayout are ignored.
     */
    override fun onStatusChanged(v: View, open: Boolean) {
        if (v == mBinding.bottomContentLayout) {
            val textView = mBinding.bottomTextView
            val imageView = mBinding.bottomIconView
            updateTabStyle(textView, imageView, open, mViewModule.hasFilterType())
        } else if (v == mBinding.bottomLayout) {
            val textView = mBinding.bottomTitleView
            val imageView = mBinding.addView
            updateTabStyle(textView, imageView, open, mViewModule.hasSelectedIds())
        }
    }

    /**
     * An open tab is always highlighted; a closed tab stays highlighted with the second icon only
     * if it is the select tab and has a value, so the sort tab ignores hasValue once closed.
     */
    private fun updateTabStyle(
        textView: TextView,
        imageView: ImageView,
        open: Boolean,
        hasValue: Boolean
    ) {
        if (open) {
            textView.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select)
        } else if (hasValue && textView == mBinding.bottomTitleView) {
            textView.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select2)
        } else {
            textView.setTextColorRes(R.color.color_000000)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_unselect)
        }
    }

    /**
     * A null bean still opens the detail screen, with an empty "late_time" and a null id.
     */
    override fun onResult(position: Int, bean: PlanResponse.Data?) {

        val lateTime = bean?.last_offline_time ?: ""
        CacheManager.getInstance().putString("late_time", lateTime)
        ARouter.getInstance().build("/manager/detail")
            .withString("type", "plan")
            .withString("id", bean?.ad_plan_id)
            .navigation(mActivity)
    }

    /**
     * Group 0 of the dialog result becomes category ids and any later group becomes status ids;
     * items with code -1 are skipped. Example: [[-1, 3], [5]] gives categories [3] and statuses
     * [5]. A null result changes nothing but still reloads.
     */
    override fun onConfirm(bean: MutableList<MutableList<StatusDeviceSelectDialog.StatusDeviceItem>>?) {

        bean?.forEachIndexed { index, list ->
            val ids = arrayListOf<Int>()
            list.forEach {
                if (it.code != -1) {
                    ids.add(it.code)
                }
            }
            if (index == 0) {
                mViewModule.setCategoryIds(ids)
            } else {
                mViewModule.setStatusIds(ids)
            }
        }
        mViewModule.getPlanPagedList().observe(mActivity, this)
    }


    /**
     * Same walk as onConfirm: group 0 sets date-range ids, any later group sets device ids, and
     * code -1 entries are dropped.
     */
    override fun onDataConfirm(bean: MutableList<MutableList<TimeDeviceSelectDialog.TimeDeviceItem>>?) {

        bean?.forEachIndexed { index, list ->
            val ids = arrayListOf<Int>()
            list.forEach {
                if (it.code != -1) {
                    ids.add(it.code)
                }
            }
            if (index == 0) {
                mViewModule.setDateRangeIds(ids)
            } else {
                mViewModule.setDeviceIds(ids)
            }
        }
        mViewModule.getPlanPagedList().observe(mActivity, this)
    }

    /**
     * A selected item sets the filter type to its position; a null or deselected item resets it to
     * -1.
     */
    override fun onItemSelected(position: Int, item: BaseLinearSortDialog.SortItem?) {
        if (item != null && item.isSelected) {
            mViewModule.setFilterType(position)
        } else {
            mViewModule.setFilterType(-1)
        }
        mViewModule.getPlanPagedList().observe(mActivity, this)
    }

    /**
     * Returns true for every action, so all editor actions are consumed, but only the search
     * action reloads results with the typed text as keyword.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val planId =
                mBinding.inputView.getTextString()
            mViewModule.setKeyword(planId)
            mViewModule.getDatePagedList().observe(
                mActivity, this
            )
        }
        return true
    }

    /**
     * Runs for each new PagedList, from keyword search and from filter changes alike.
     */
    fun showResult(t: PagedList<PlanResponse.Data>) {

        val dataString = mActivity.getString(R.string.pi_search_success_data)

        // The resource string is a format template filled with the match count and then parsed as
        // HTML.
        val data = String.format(dataString, mViewModule.getMatchCount())

        mBinding.confirmView.text = Html.fromHtml(data)

        // The adapter's row layout follows the current date-range id.
        mAdapter.setViewMode(mViewModule.getDateRangeId())

        // The scroll runs after the list is committed, so each new result set starts at the top.
        mAdapter.submitList(t) {
            mBinding.recyclerView.scrollToPosition(0)
        }

        updateEmptyViews()
    }

    /**
     * 更新空数据视图显示状态
     */
    private fun updateEmptyViews() {
        // With an empty input the toast appears on every result delivery, not just once.
        if (mBinding.inputView.getTextString().isNotEmpty()) {
            mBinding.dividerView.visibility = View.GONE
        } else {
            ToastManager.getInstance().show("请输入推广计划")
            mBinding.dividerView.visibility = View.VISIBLE
        }
        // noDataView is updated only when no filter is set; with a filter active it keeps its last
        // visibility.
        if (mViewModule.isEmptyFilter()) {
            if (mViewModule.getMatchCount() == 0) {
                mBinding.noDataView.visibility = View.VISIBLE
            } else {
                mBinding.noDataView.visibility = View.GONE
            }
        }
        mBinding.emptyView.visibility =
            if (mViewModule.getFilteredPlans().isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 推广计划更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messagePlan: PlanChangedMessage) {
        // The view model applies the change first, then the plan list is observed again so the
        // screen reflects it.
        mViewModule.onPlanChanged(messagePlan)
        mViewModule.getPlanPagedList().observe(mActivity, this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }
}
