/*
 * Drives a batch plan management screen. It fills a paged plan list, turns row taps and toolbar
 * clicks into selection changes, dialogs or navigation, and turns status results into toasts and
 * button states. Plan pages arrive from pagedPlans and go to showPlans. Update results arrive on
 * resultLiveData and go through handleEvent, keyed by a status string. Budget and schedule edits
 * made on other screens are read back from CacheManager in onResume, and the selected ids reach
 * those screens through CacheManager under "plan_ids". onCreate must run first, since it creates
 * the adapter and registers both observers.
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
import com.dalrevex.dj.managerPutIn.adapter.PlanAdapter
import com.dalrevex.dj.managerPutIn.response.PlanResponse
import com.dalrevex.dj.managerPutIn.schedule.RecyclerViewUtils
import com.dalrevex.dj.managerPutIn.view.dialog.BatchOperationDialog
import com.dalrevex.dj.managerPutIn.viewmodel.BudgetViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.PlanScheduleViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.PlanViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.TextViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.BatchBinding

/**
 * Acts as list observer, row-click callback and batch dialog listener at once, so all three paths
 * end in this object.
 */
class BatchPlanPresenter(activity: FragmentActivity, binding: ViewDataBinding) :
        AbstractPresenterImpl(activity), Observer<Any>, IndexedValueCallback<PlanResponse.Data>, BatchOperationDialog.BatchActionListener {
    /**
     * The casts throw ClassCastException if the presenter is built with another activity or
     * binding type.
     */
    private val activity: BatchManagerActivity = activity as BatchManagerActivity
    private val binding: BatchBinding = binding as BatchBinding
    /**
     * Both view models are scoped to the activity, so other holders of the same activity share
     * these instances.
     */
    private val planViewModel: PlanViewModel = ViewModelProviders.of(activity).get(PlanViewModel::class.java)
    /**
     * Carries the selected count as text, posted whenever a "-3" event is handled.
     */
    private val statusViewModel: TextViewModel = ViewModelProviders.of(activity).get(TextViewModel::class.java)


    /**
     * Set in onCreate; showPlans throws if it runs before that.
     */
    private lateinit var adapter: PlanAdapter
    /**
     * Used only to delay the finish when no plans remain; cancelled in onDestroy.
     */
    private val timer = Scheduler.create()
    /**
     * Created on the first click by showActionDialog and reused after that.
     */
    private var actionDialog: BatchOperationDialog? = null
    /**
     * Forwards each update result from resultLiveData into handleEvent.
     */
    private val eventObserver = object : Observer<PlanViewModel.UpdateResult> {
        override fun onChanged(t: PlanViewModel.UpdateResult?) {
            handleEvent(t!!)
        }

    }

    override fun onCreate() {
        binding.mNoDataView.setType(0)
        binding.mChangeBudgetView.setTextRes(R.string.pi_change_budget)
        binding.mDeleteView.setTextRes(R.string.pi_put_time)
        // Select-all starts off; "-3" events keep it in step with the selection afterwards.
        binding.mAllView.isSelected = false
        binding.mRlvView.layoutManager = LinearLayoutManager(activity)
        binding.mRlvView.addItemDecoration(DividerDecoration(activity, 0, R.color.color_e3e3e3, 1,
                activity.resources.getDimension(R.dimen.pi_manager_padding_l_r).toInt(), R.color.color_ffffff))
        adapter = PlanAdapter()
        binding.mRlvView.adapter = adapter
        adapter.setItemClickListener(this)
        // With no item animator, rows redraw without change animations when the list is
        // resubmitted.
        binding.mRlvView.itemAnimator = null
        RecyclerViewUtils.setup(binding.mRlvView)
        // Both observers are bound to the activity lifecycle, so LiveData stops delivering once it
        // is destroyed.
        planViewModel.resultLiveData.observe(activity, eventObserver)
        planViewModel.pagedPlans.observe(activity, this)
    }

    override fun onResume() {
        // Pick up cached results of the batch budget and schedule edits, then refresh the list
        handleEvent(PlanViewModel.UpdateResult("-4"))
        handleEvent(PlanViewModel.UpdateResult("-5"))

        // Runs after the two cache checks, so the plan-count test in "-2" sees the list after
        // their changes.
        handleEvent(PlanViewModel.UpdateResult("-2"))
    }

    /**
     * A selected row is deselected; any other tap, including one with null data, calls selectPlan
     * with the id or null.
     */
    override fun onResult(position: Int, data: PlanResponse.Data?) {
        if (data != null && data.isSelect) {
            planViewModel.deselectPlan(data.ad_plan_id)
        } else {
            planViewModel.selectPlan(data?.ad_plan_id)
        }
        planViewModel.pagedPlans.observe(activity, this)
    }


    /**
     * The cast holds because pagedPlans is the only LiveData this presenter observes with itself.
     */
    override fun onChanged(t: Any) {
        showPlans(t as PagedList<PlanResponse.Data>)
    }

    override fun onClick(view: View) {
        // Prepares the dialog on every click, including the clicks that navigate away instead of
        // showing it.
        showActionDialog()
        if (view == binding.mStartStopView) {
            // onLeftClick and onRightClick act only for the types "use" and "delete".
            actionDialog?.setOperation("use")
            actionDialog?.setTarget("plan")
            actionDialog?.setSelectedCount(planViewModel.selectedPlanIds.size)
            actionDialog?.show(activity)
        } else if (view == binding.mChangeBudgetView) {
            StatAgent.reportWithParams(activity, "批量修改预算", ParamMap.singleEntry("tier","计划"))
            val planIds = planViewModel.selectedPlanIds
            // Hands the selected ids over through CacheManager; "num" is their count, so three
            // selected plans send "3".
            CacheManager.getInstance().putValue("plan_ids", planIds)
            ARouter.getInstance().build("/manager/budget")
                    .withString("type", "edit")
                    .withString("num", planIds.size.toString())
                    .navigation(activity)
        } else if (view == binding.mDeleteView) {
            // mDeleteView opens the schedule screen; onCreate labels it with pi_put_time.
            StatAgent.reportWithParams(activity, "批量修改投放时段", ParamMap.singleEntry("tier","计划"))
            val planIds = planViewModel.selectedPlanIds
           CacheManager.getInstance().putValue("plan_ids", planIds)
            ARouter.getInstance().build("/manager/put_time")
                    .withString("from","batch")
                    .withString("num", planIds.size.toString())
                    .navigation(activity)
        } else if (view == binding.mAllView) {
            // Passes the opposite of the toggle state: a selected toggle clears all, an unselected
            // one selects all.
            planViewModel.selectAll(!binding.mAllView.isSelected)
            planViewModel.pagedPlans.observe(activity, this)

        }
    }

    private fun updateEmptyView() {
        if (planViewModel.planCount == 0) {
            binding.mNoDataView.visibility = View.VISIBLE
        } else {
            binding.mNoDataView.visibility = View.GONE
        }
    }


    private fun handleEvent(result: PlanViewModel.UpdateResult) {
        // "1", "0" and "-1" use the same codes that onLeftClick and onRightClick pass to
        // batchUpdateStatus. "-4" and "-5" read cached edit results, "-3" refreshes selection
        // controls and "-2" refreshes or closes the list.
        when (result.status) {
            "-2" -> {
                // No plans left: close the screen after a short delay
                if (planViewModel.planCount == 0) {
                    // Finishes the activity 2000 ms later unless onDestroy cancels the timer
                    // first.
                    timer.setDelay(2000).schedule(object : Scheduler.Job {
                        override fun onRun() {
                            activity.finish()
                        }

                    })
                } else {
                    planViewModel.pagedPlans.observe(activity, this)
                }
            }
            "-1" -> {
                // The toast gives success and failure counts; showMessage adds a note when
                // ignoredCount is above zero.
                showMessage("${result.successCount}个计划删除成功，${result.failCount}个删除失败", result.ignoredCount)
            }
            "1" -> {
                showMessage("${result.successCount}个计划启用成功，${result.failCount}个启用失败", result.ignoredCount)
            }
            "0" -> {
                showMessage("${result.successCount}个计划暂停成功，${result.failCount}个暂停失败", result.ignoredCount)
            }

            "-4" -> {
                // The result is removed right after it is read, so a later onResume finds nothing
                // and shows no second toast.
                val updateResult = CacheManager.getInstance().getByClass(BudgetViewModel.BudgetResult::class.java)
                if (updateResult != null) {
                    CacheManager.getInstance().removeByClass(BudgetViewModel.BudgetResult::class.java)
                    showMessage("${updateResult.successCount}个计划修改预算成功，${updateResult.failCount}个修改失败", updateResult.ignoredCount)
                    // Passes the failed plans to the view model. It then counts every remaining
                    // plan as selected and raises "-3" to refresh the buttons and toggle.
                    planViewModel.filterFailures(updateResult.failures)
                    planViewModel.notifyDeletedPlans(updateResult.failures)
                    planViewModel.selectedCount = planViewModel.planCount
                    handleEvent(PlanViewModel.UpdateResult("-3", planViewModel.selectedCount))
                }
            }

            "-5" -> {
                // Same flow for schedule edits, using failureCount and planLimitErrorCount as the
                // failure and ignored counts.
                val updateResult = CacheManager.getInstance().getByClass(PlanScheduleViewModel.BatchUpdateResult::class.java)
                if (updateResult != null) {
                    CacheManager.getInstance().removeByClass(PlanScheduleViewModel.BatchUpdateResult::class.java)
                    showMessage("${updateResult.successCount}个计划修改投放时段成功，${updateResult.failureCount}个修改失败", updateResult.planLimitErrorCount)
                    planViewModel.filterFailures(updateResult.failures)
                    planViewModel.notifyDeletedPlans(updateResult.failures)
                    planViewModel.selectedCount = planViewModel.planCount
                    handleEvent(PlanViewModel.UpdateResult("-3", planViewModel.selectedCount))
                }
            }

            "-3" -> {
                // Selection changed: update the action buttons and the select-all toggle
                if (result.selectedCount > 0) {
                    binding.mStartStopView.isEnabled = true
                    binding.mChangeBudgetView.isEnabled = true
                    binding.mDeleteView.isEnabled = true
                } else {
                    binding.mStartStopView.isEnabled = false
                    binding.mChangeBudgetView.isEnabled = false
                    binding.mDeleteView.isEnabled = false
                }
                if (result.selectedCount == 0 || result.selectedCount != planViewModel.planCount) {
                    binding.mAllView.isSelected = false
                    binding.mAllView.setTextRes(R.string.pi_all_select)
                } else {
                    binding.mAllView.isSelected = true
                    binding.mAllView.setTextRes(R.string.pi_un_select)
                }
                // Publishes the view model's count, which in the "-4" and "-5" paths equals
                // result.selectedCount.
                statusViewModel.message.postValue(planViewModel.selectedCount.toString())
            }
        }
    }

    /**
     * For example, ignoredCount 1 appends the "plan does not exist" suffix, while 0 leaves the
     * message as it is.
     */
    private fun showMessage(msg: String, ignoredCount: Int) {
        var content = msg
        if (ignoredCount > 0) {
            content += "，计划不存在"
        }
      ToastManager.getInstance().setAutoRemove(false).
                show(content, activity)
    }

    override fun onLeftClick(type: String) {
        // Only type "use" has a left action, enabling with status "1"; other types do nothing.
        if (type == "use") {
            StatAgent.reportWithParams(activity, "批量启用", ParamMap.singleEntry("tier","计划"))
            planViewModel.batchUpdateStatus("1")
        }
    }

    override fun onRightClick(type: String) {
        // "use" pauses with status "0" and "delete" deletes with "-1"; handleEvent has messages
        // for both codes.
        if (type == "use") {
            StatAgent.reportWithParams(activity, "批量暂停", ParamMap.singleEntry("tier","计划"))
            planViewModel.batchUpdateStatus("0")
        } else if (type == "delete") {
            planViewModel.batchUpdateStatus("-1")
        }
    }


    private fun showActionDialog() {
        if (actionDialog == null) {
            actionDialog = BatchOperationDialog()
        }
        // The listener is set again on each call, so the reused dialog always reports to this
        // presenter.
        actionDialog?.setListener(this)
    }

    fun showPlans(plans: PagedList<PlanResponse.Data>) {
        adapter.submitList(plans)
        // Checks the empty state right after each submission, using the view model's planCount.
        updateEmptyView()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer, which may hold the delayed finish job from "-2".
        timer.cancel()
    }
}
