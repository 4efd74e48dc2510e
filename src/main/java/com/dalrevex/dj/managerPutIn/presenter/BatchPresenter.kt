/*
 * Runs a batch management screen for keywords: a paged list from AntiStopViewModel fills the
 * adapter, item taps toggle selection, and the bottom buttons start batch actions on the selected
 * items. Enable and pause go through a BatchOperationDialog whose button callbacks call
 * submitStatusChange, and the view model reports back through status events. Bid and match-type
 * changes run on other routes, with their inputs passed through CacheManager, and their results
 * are read back from the cache in onResume. handleEvent is the single dispatcher: it shows result
 * toasts, refreshes the selection buttons through a -3 event and closes the page two seconds after
 * the list empties.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.setTextRes
import com.dalrevex.base.timer.Scheduler
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.callback.IndexedValueCallback
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.ParamMap
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.managerPutIn.activity.BatchManagerActivity
import com.dalrevex.dj.managerPutIn.adapter.AntiStopAdapter
import com.dalrevex.dj.managerPutIn.response.AntiStopResponse
import com.dalrevex.dj.managerPutIn.schedule.RecyclerViewUtils
import com.dalrevex.dj.managerPutIn.view.dialog.BatchOperationDialog
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopBatchBidViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopMatchModeViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.TextViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.BatchBinding

class BatchPresenter(activity: FragmentActivity, binding: ViewDataBinding): AbstractPresenterImpl(activity), Observer<PagedList<AntiStopResponse.Data?>?>, IndexedValueCallback<AntiStopResponse.Data?>, BatchOperationDialog.BatchActionListener {
    private val activity: BatchManagerActivity
    private val viewModel: AntiStopViewModel
    private var actionDialog: BatchOperationDialog? = null
    private lateinit var adapter: AntiStopAdapter
    private val stateViewModel: TextViewModel
    private val binding: BatchBinding
    /**
     * Used only for the delayed finish in the -2 branch. onDestroy cancels it, so a pending finish
     * does not run after teardown.
     */
    private val timer: Scheduler = Scheduler.create()
    init {
        this.activity = activity as BatchManagerActivity
        this.binding = binding as BatchBinding
        viewModel = ViewModelProviders.of(activity as FragmentActivity).get(AntiStopViewModel::class.java)
        stateViewModel = ViewModelProviders.of(activity as FragmentActivity).get(TextViewModel::class.java)
    }

    override fun onChanged(data: PagedList<AntiStopResponse.Data?>?) {
        // The cast drops the nullable types so the list can go to submitPagedList; a null list
        // would fail the cast.
        submitPagedList(data as PagedList<AntiStopResponse.Data>)
    }
    override fun onCreate() {
        binding.mNoDataView.setType(1)
        binding.mChangeBudgetView.setTextRes(R.string.pi_change_bid)
        binding.mDeleteView.setTextRes(R.string.pi_regex)
        binding.mAllView.setSelected(false)
        binding.mRlvView.setLayoutManager(LinearLayoutManager(activity))
        binding.mRlvView.addItemDecoration(DividerDecoration(activity, 0, R.color.color_e3e3e3, 1, activity.resources.getDimension(R.dimen.pi_manager_padding_l_r).toInt(), R.color.color_ffffff))
        adapter = AntiStopAdapter()
        binding.mRlvView.setAdapter(adapter)
        adapter.setItemClickListener(this)
        binding.mRlvView.setItemAnimator(null)
        RecyclerViewUtils.setup(binding.mRlvView)
        // View model status events and the cached results picked up in onResume all pass through
        // handleEvent, so toasts and button state are updated in one place.
        viewModel.getResultLiveData().observe(
            activity
        ) { result: AntiStopViewModel.StatusEvent? -> handleEvent(result) }
        viewModel.pagedList.observe(activity, this)
    }

    override fun onResume() {
        // Order matters: the cached bid (-4) and match-type (-5) results are consumed first and
        // may shrink the list. Only after that does -2 check whether the list is empty and close
        // the page.
        handleEvent(AntiStopViewModel.StatusEvent("-4"))
        handleEvent(AntiStopViewModel.StatusEvent("-5"))
        handleEvent(AntiStopViewModel.StatusEvent("-2"))
    }

    override fun onResult(index: Int, item: AntiStopResponse.Data?) {
        // Tapping toggles the item: a selected item is deselected by id and anything else is
        // selected. A null item passes a null id to selectItem.
        if (item != null && item.isSelect) viewModel.deselectItem(item.id)
        else viewModel.selectItem((if (item == null) null else item.id))

        viewModel.pagedList.observe(activity, this)
    }

    override fun onClick(v: View) {
        // The dialog is created on the first click of any button, including clicks that never show
        // it.
        ensureActionDialog()
        if (v == binding.mStartStopView) {
            // With operation "use", the dialog's left button leads to status "1" in onLeftClick
            // and its right button to "0" in onRightClick.
            actionDialog!!.setOperation("use")
            actionDialog!!.setTarget("anti_stop")
            actionDialog!!.setSelectedCount(viewModel.selectedIds.size)
            actionDialog!!.show(activity)
        } else if (v == binding.mChangeBudgetView) {
            StatAgent.reportWithParams(activity, "批量修改出价", ParamMap.singleEntry("tier","关键词"))
            // The selected ids, group ids and prices go through CacheManager under these keys;
            // only the count travels with the route.
            val list: List<String> = viewModel.selectedIds
            CacheManager.getInstance().putValue("tag_anti_stop_ids", list)
            CacheManager.getInstance()
                .putValue("tag_anti_stop_group_ids", viewModel.selectedGroupIds)
            CacheManager.getInstance()
                .putValue("tag_anti_stop_prices", viewModel.selectedPrices)
            ARouter.getInstance().build("/manager/bid")
                .withString("num", list.size.toString()).navigation(activity)
        } else if (v == binding.mDeleteView) {
            StatAgent.reportWithParams(activity, "批量修改匹配方式", ParamMap.singleEntry("tier","关键词"))
            // The button bound as mDeleteView opens the regex_name route with from=batch. The ids,
            // grouped as a list of lists, go through the cache under tag_anti_stop_ids_2.
            val list2: List<List<String>> = viewModel.selectedIdsByType
            CacheManager.getInstance().putValue("tag_anti_stop_ids_2", list2)
            ARouter.getInstance().build("/manager/regex_name").withString("from", "batch")
                .navigation(activity)
        } else if (v == binding.mAllView) {
            // Selection is toggled against the button's current selected state, which the -3
            // branch keeps in step with whether every item is selected.
            viewModel.selectAll(!binding.mAllView.isSelected())
            viewModel.pagedList.observe(activity, this)
        }
    }

    private fun updateEmptyView() {
        // The view model's itemCount decides the empty view, not the size of the submitted list.
        if (viewModel.itemCount == 0) {
            binding.mNoDataView.setVisibility(View.VISIBLE)
        } else {
            binding.mNoDataView.setVisibility(View.GONE)
        }
    }

    private fun handleEvent(event: AntiStopViewModel.StatusEvent?) {
        // The event must be non-null; the !! throws otherwise.
        if (event!!.action == "-2") {
            // close the page after 2 s when no item is left
            if (viewModel.itemCount == 0) {
                timer.setDelay(2000).schedule(object : Scheduler.Job {
                    override fun onRun() {
                        activity.finish()
                    }
                })
            } else {
                viewModel.pagedList.observe(activity, this)
            }
        } else if ("-1" == event.action) {
            // The action strings -1, 1 and 0 are the same values that onRightClick and onLeftClick
            // pass to submitStatusChange. For example, 4 successes and 1 failure build
            // "4个关键词删除成功，1个删除失败".
            showResultToast(
                event.successCount.toString() + "个关键词删除成功，" + event.failCount + "个删除失败",
                event.blockedCount
            )
        } else if ("1" == event.action) {
            showResultToast(
                event.successCount.toString() + "个关键词启用成功，" + event.failCount + "个启用失败",
                event.blockedCount
            )
        } else if ("0" == event.action) {
            showResultToast(
                event.successCount.toString() + "个关键词暂停成功，" + event.failCount + "个暂停失败",
                event.blockedCount
            )
        } else if ("-4" == event.action) {
            // cached result of a batch bid change
            val result2 = CacheManager.getInstance()
                .getByClass(AntiStopBatchBidViewModel.AntiStopResult::class.java)
            // The cached result is removed before it is shown, so each batch result is reported
            // once even if onResume runs again.
            if (result2 != null) {
                CacheManager.getInstance()
                    .removeByClass(AntiStopBatchBidViewModel.AntiStopResult::class.java)
                showResultToast(
                    result2.successCount.toString() + "个关键词修改出价成功，" + result2.failCount + "个修改失败",
                    result2.ignoredCount
                )
                // After retainFailedItems, the selected count is set to the remaining itemCount
                // and a -3 event recomputes the buttons. For example, if 2 items remain, the count
                // 2 equals itemCount, so the buttons are enabled and all-select turns selected.
                viewModel.retainFailedItems(result2.failuresBeans)
                viewModel.broadcastDeletedIds(result2.failuresBeans)
                viewModel.setSelectedCount(viewModel.itemCount)
                handleEvent(
                    AntiStopViewModel.StatusEvent(
                        "-3",
                        viewModel.selectedCount
                    )
                )
            }
        } else if ("-5" == event.action) {
            // cached result of a batch match type change
            val result3 = CacheManager.getInstance()
                .getByClass(AntiStopMatchModeViewModel.AntiStopResult::class.java)
            if (result3 != null) {
                CacheManager.getInstance()
                    .removeByClass(AntiStopMatchModeViewModel.AntiStopResult::class.java)
                showResultToast(
                    result3.keywordCount.toString() + "个关键词修改匹配方式成功，" + result3.failKeywordCount + "个修改失败",
                    result3.recoverableCount
                )
                // Handled the same way as -4, using this result's failures, and its
                // recoverableCount for the toast suffix.
                viewModel.retainFailedItems(result3.failures)
                viewModel.broadcastDeletedIds(result3.failures)
                viewModel.setSelectedCount(viewModel.itemCount)
                handleEvent(
                    AntiStopViewModel.StatusEvent(
                        "-3",
                        viewModel.selectedCount
                    )
                )
            }
        } else if ("-3" == event.action) {
            // selection count changed: update the action buttons
            if (event.count > 0) {
                binding.mStartStopView.setEnabled(true)
                binding.mChangeBudgetView.setEnabled(true)
                binding.mDeleteView.setEnabled(true)
            } else {
                binding.mStartStopView.setEnabled(false)
                binding.mChangeBudgetView.setEnabled(false)
                binding.mDeleteView.setEnabled(false)
            }
            // All-select shows as selected only when the count is non-zero and equals itemCount.
            // For example, 5 of 5 switches the label to pi_un_select, while 0 of 0 stays on
            // pi_all_select.
            if (event.count != 0 && event.count == viewModel.itemCount) {
                binding.mAllView.setSelected(true)
                binding.mAllView.setTextRes(R.string.pi_un_select)
            } else {
                binding.mAllView.setSelected(false)
                binding.mAllView.setTextRes(R.string.pi_all_select)
            }
            // The posted text uses the view model's selectedCount, not event.count. postValue
            // hands it to observers on the main thread later, not at once.
            stateViewModel.message.postValue(viewModel.selectedCount.toString())
        }
    }

    private fun showResultToast(content: String, blockedCount: Int) {
        var content = content
        // A positive blocked, ignored or recoverable count adds the same suffix to the message.
        if (blockedCount > 0) {
            content += "，关键词不存在"
        }
        ToastManager.getInstance().setAutoRemove(false).show(content, activity)
    }

    override fun onLeftClick(operation: String?) {
        if ("use" == operation) {
            StatAgent.reportWithParams(activity, "批量启用", ParamMap.singleEntry("tier","关键词"))
            viewModel.submitStatusChange("1")
        }
    }

    override fun onRightClick(operation: String?) {
        if ("use" == operation) {
            StatAgent.reportWithParams(activity, "批量暂停", ParamMap.singleEntry("tier","关键词"))
            viewModel.submitStatusChange("0")
        } else if ("delete" == operation) {
            // Operation "delete" sends status "-1", whose outcome is reported by the -1 branch of
            // handleEvent.
            viewModel.submitStatusChange("-1")
        }
    }

    private fun ensureActionDialog() {
        if (actionDialog == null) actionDialog = BatchOperationDialog()
        // The listener is set again on every click, so the single dialog instance always reports
        // to this presenter.
        actionDialog!!.setListener(this)
    }

    fun submitPagedList(list: PagedList<AntiStopResponse.Data>) {
        adapter.submitList(list)
        // The empty view is refreshed after each list submission, including the ones that come
        // from re-observing the paged list.
        updateEmptyView()
    }
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
