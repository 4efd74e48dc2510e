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
import com.dalrevex.dj.managerPutIn.viewmodel.SearchPlanViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.PutInSearchBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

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
     * The cast throws ClassCastException unless the host is a SearchSuccessActivity, so this
     * presenter only works on that screen.
     */
    private val mActivity = activity as SearchSuccessActivity

    /**
     * The cast throws unless the layout binding is PutInSearchBinding.
     */
    private val mBinding = binding as PutInSearchBinding

    private lateinit var mAdapter: PlanViewModeAdapter

    /**
     * Scoped to the activity, so the keyword and filters outlive this presenter for as long as the
     * activity lives.
     */
    private val mViewModule: SearchPlanViewModel =
        ViewModelProviders.of(mActivity).get(SearchPlanViewModel::class.java)

    override fun onCreate() {

        mBinding.mNoDataView.setType(2)

        mBinding.mSearchNoDataView.setType(4)

        mBinding.mInputView.hint = mActivity.getString(R.string.pi_search_dialog_input_plan_hide)

        mBinding.mRlvView.layoutManager = LinearLayoutManager(mActivity)

        mBinding.mRlvView.addItemDecoration(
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

        mBinding.mRlvView.adapter = mAdapter

        mAdapter.setItemClickListener(this)

        mBinding.mInputView.setTextChangedCallback(this)

        mBinding.mInputView.setOnEditorActionListener(this)

        mBinding.mTabLayout.setDialogStatusCallback(this)
        mBinding.mTabLayout.setLinearSortItemClickListener(this)
        mBinding.mTabLayout.setGridSelectButtonClickListener(this)
        mBinding.mTabLayout.setGridDataButtonClickListener(this)

        mBinding.mRlvView.itemAnimator = null

        RecyclerViewUtils.setup(mBinding.mRlvView)

        // Puts back the keyword held in the view model, then moves the cursor to its end. The text
        // must be set first, or the selection index could run past the text.
        mBinding.mInputView.setTextString(mViewModule.getKeyword())
        mBinding.mInputView.setSelection(mViewModule.getKeyword().length)

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        mViewModule.getDatePagedList().observe(mActivity, this)
    }


    /**
     * Every LiveData observed with this presenter must emit PagedList<PlanResponse.Data>, or this
     * cast throws.
     */
    override fun onChanged(t: Any?) {
        showResult(t as PagedList<PlanResponse.Data>)
    }

    override fun onTextChanged(v: View?, data: String) {
        if (data.isEmpty()) {
            // INVISIBLE keeps the clear icon's space, so the input width does not shift while
            // typing.
            mBinding.mIconCancelView.visibility = View.INVISIBLE
        } else {
            mBinding.mIconCancelView.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        if (v == mBinding.mBackView) {
            mActivity.finish()
        } else if (v == mBinding.mIconCancelView) {
            mBinding.mInputView.setTextString("")
        } else if (v == mBinding.mBatchView) {
            // Stops before caching and routing when there is nothing to batch.
            if (mViewModule.getFilteredPlans().isEmpty()) {
                ToastUtils.getInstance().show("暂无数据！")
                return
            }
            // The filtered list is passed through CacheManager under "tag_plan", not in the route
            // extras, and is put before navigation starts.
            CacheManager.getInstance().putValue("tag_plan", mViewModule.getFilteredPlans())
            ARouter.getInstance().build("/manager/batch_manager")
                .withString("type", "plan")
                .navigation(mActivity)
        } else if (v == mBinding.mSortView) {
            mBinding.mTabLayout.showLinearSort(mBinding.mSortView, "plan")
        } else if (v == mBinding.mSelectView) {
            mBinding.mTabLayout.showGridSelect(mBinding.mSelectView, "plan")
        } else if (v == mBinding.mDataView) {
            mBinding.mTabLayout.showGridData(mBinding.mDataView, "plan")
        }
    }

    override fun onStatusChanged(v: View, open: Boolean) {
        if (v == mBinding.mSortView) {
            val textView = mBinding.mSortTextView
            val imageView = mBinding.mSortImageView
            updateTabStyle(textView, imageView, open, mViewModule.hasFilterType())
        } else if (v == mBinding.mSelectView) {
            val textView = mBinding.mSelectTextView
            val imageView = mBinding.mSelectImageView
            updateTabStyle(textView, imageView, open, mViewModule.hasSelectedIds())
        }
    }

    private fun updateTabStyle(
        textView: TextView,
        imageView: ImageView,
        open: Boolean,
        hasValue: Boolean
    ) {
        if (open) {
            textView.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select)
        } else if (hasValue && textView == mBinding.mSelectTextView) {
            textView.setTextColorRes(R.color.color_0787ff)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_select2)
        } else {
            textView.setTextColorRes(R.color.color_000000)
            imageView.setBackgroundResource(R.drawable.pi_manager_tab_icon_unselect)
        }
    }

    override fun onResult(position: Int, bean: PlanResponse.Data?) {

        // A null bean caches an empty late time and sends a null id.
        val lateTime = bean?.last_offline_time ?: ""
        CacheManager.getInstance().putString("late_time", lateTime)
        ARouter.getInstance().build("/manager/detail")
            .withString("type", "plan")
            .withString("id", bean?.ad_plan_id)
            .navigation(mActivity)
    }

    override fun onConfirm(bean: MutableList<MutableList<StatusDeviceSelectDialog.StatusDeviceItem>>?) {

        // Inner list 0 holds categories, and any later list holds statuses. Code -1 is dropped, so
        // [[-1, 3], [5]] sets categories [3] and statuses [5]. A null bean changes no ids but
        // still reloads.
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


    override fun onDataConfirm(bean: MutableList<MutableList<TimeDeviceSelectDialog.TimeDeviceItem>>?) {

        // Inner list 0 holds date ranges, and any later list holds devices. Code -1 is dropped
        // here too.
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

    override fun onItemSelected(position: Int, item: BaseLinearSortDialog.SortItem?) {
        // A null or deselected item clears the sort with -1.
        if (item != null && item.isSelected) {
            mViewModule.setFilterType(position)
        } else {
            mViewModule.setFilterType(-1)
        }
        mViewModule.getPlanPagedList().observe(mActivity, this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val planId =
                mBinding.mInputView.getTextString()
            mViewModule.setKeyword(planId)
            mViewModule.getDatePagedList().observe(
                mActivity, this
            )
        }
        // Returns true for every IME action, not just search, so the default action handling never
        // runs here.
        return true
    }

    fun showResult(t: PagedList<PlanResponse.Data>) {

        val dataString = mActivity.getString(R.string.pi_search_success_data)

        // The string resource takes the match count and holds markup, which Html.fromHtml renders.
        val data = String.format(dataString, mViewModule.getMatchCount())

        mBinding.mNumView.text = Html.fromHtml(data)

        // Set before submitList, so rebound rows use the current date range.
        mAdapter.setViewMode(mViewModule.getDateRangeId())

        // Scrolling waits for the diff to commit, so new results start at the first row.
        mAdapter.submitList(t) {
            mBinding.mRlvView.scrollToPosition(0)
        }

        updateEmptyViews()
    }

    /**
     * 更新空数据视图显示状态
     */
    private fun updateEmptyViews() {
        if (mBinding.mInputView.getTextString().isNotEmpty()) {
            mBinding.mTextIsEmptyView.visibility = View.GONE
        } else {
            // Shown on every result delivery while the input is empty.
            ToastUtils.getInstance().show("请输入推广计划")
            mBinding.mTextIsEmptyView.visibility = View.VISIBLE
        }
        // With a filter applied, the no-data view keeps whatever visibility it had before.
        if (mViewModule.isEmptyFilter()) {
            if (mViewModule.getMatchCount() == 0) {
                mBinding.mNoDataView.visibility = View.VISIBLE
            } else {
                mBinding.mNoDataView.visibility = View.GONE
            }
        }
        mBinding.mSearchNoDataView.visibility =
            if (mViewModule.getFilteredPlans().isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * 推广计划更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messagePlan: PlanChangedMessage) {
        // The view model is updated before reloading, so the new list includes the changed plan.
        mViewModule.onPlanChanged(messagePlan)
        mViewModule.getPlanPagedList().observe(mActivity, this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }
}
