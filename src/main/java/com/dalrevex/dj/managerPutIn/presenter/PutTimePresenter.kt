/*
 * Edits PlanScheduleViewModel's planSlots through the PutTimeAdapter already attached to the
 * RecyclerView and submits the schedule. Three shortcut buttons reshape the selection through the
 * adapter. Confirm requires an active slot before calling submitSchedule. The view model's result
 * LiveData then reaches handleResult, which caches the result and finishes the activity, or shows
 * a toast.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.app.Activity
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.utils.ErrorMessages
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.activity.PutTimeActivity
import com.dalrevex.dj.managerPutIn.adapter.PutTimeAdapter
import com.dalrevex.dj.managerPutIn.viewmodel.PlanScheduleViewModel
import com.dalrevex.dj.put_in_manager_module.binding.PiActivityPutTimeBinding

class PutTimePresenter(activity: Activity, binding: ViewDataBinding) :
    AbstractPresenterImpl(activity), Observer<Any> {

    private val activity = activity as PutTimeActivity
    private val contentBinding = binding as PiActivityPutTimeBinding
    /**
     * This is whatever adapter the RecyclerView holds. When it is null, every adapter call here is
     * skipped, and an adapter of another type makes the cast throw.
     */
    private var adapter: PutTimeAdapter? = null
    /**
     * The view model is scoped to the activity, so planSlots and the result are shared with
     * anything else using that activity as owner.
     */
    private val viewModel: PlanScheduleViewModel = ViewModelProviders.of(this.activity)
            .get(PlanScheduleViewModel::class.java)

    override fun onCreate() {
        adapter = contentBinding.mRlvView.adapter as PutTimeAdapter?
        adapter?.setTimeSlots(viewModel.planSlots)
        viewModel.resultLiveData.observe(activity, this)
    }

    override fun onClick(view: View) {
        when {
            // The three shortcut buttons delegate entirely to the adapter, and the adapter's own
            // methods decide which slots change.
            view == contentBinding.weekLimitView -> adapter?.limitWeekSelection()
            view == contentBinding.earlyLimitView -> adapter?.limitWeekdays()
            view == contentBinding.lateLimitView -> adapter?.limitWeekend()
            view == contentBinding.confirmView -> {
                // hasActiveSlot is checked first, so a submission with no chosen time never
                // happens.
                if (!viewModel.hasActiveSlot()) {
                    ToastManager.getInstance().show("请先选择时间")
                    return
                }
                // A failing submission is logged and the user is told to try again later.
                try {
                    viewModel.submitSchedule()
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastManager.getInstance().show("服务忙，请稍后重试！")
                }
            }
        }
    }

    override fun onChanged(o: Any) {
        handleResult(o as PlanScheduleViewModel.BatchUpdateResult)
    }

    fun handleResult(result: PlanScheduleViewModel.BatchUpdateResult) {
        when {
            // Branch order matters. For example, 0 successes and 2 failures take this branch,
            // while exactly 1 failure falls to the code check below.
            result.successCount > 0 || result.failureCount > 1 -> {
                CacheManager.getInstance().put(result)
                activity.finish()
            }
            result.failureCount > 0 -> {
                // Only "30101" finishes as a success would, while any other code shows its
                // ErrorMessages text.
                if ("30101" == result.failures.get(0).code) {
                    CacheManager.getInstance().put(result)
                    activity.finish()
                } else {
                    ToastManager.getInstance().show(ErrorMessages.getMessage(result.failures.get(0).code))
                }
            }
            result.errorMessage != null -> ToastManager.getInstance().show(result.errorMessage)
            else -> ToastManager.getInstance().show("服务忙，请稍后重试！")
        }
    }
}
