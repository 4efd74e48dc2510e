/*
 * Lets the user set a mobile bid weight, submits it through the activity-scoped BidAdjustViewModel
 * and reacts to the result. onCreate must run first, because it registers this presenter as the
 * observer of viewModel.result. After that, a confirm click validates the input with checkRatio,
 * hides the keyboard and submits. The answer comes back through onChanged to handleResult, which
 * either caches it and closes the screen or shows a toast.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalrevex.base.ActivityUtils
import com.dalrevex.base.text.getTextString
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.utils.ErrorMessages
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.managerPutIn.activity.MobileWeightActivity
import com.dalrevex.dj.managerPutIn.viewmodel.BidAdjustViewModel
import com.dalrevex.dj.managerPutIn.viewmodel.BidAdjustViewModel.BidResult
import com.dalrevex.dj.put_in_manager_module.binding.MobileWeightBinding

class MobileWeightPresenter(
    activity: FragmentActivity,
    binding: ViewDataBinding
) : AbstractPresenterImpl(activity), Observer<BidResult> {

    /**
     * The constructor takes general types, so a different activity or binding class fails here
     * with a ClassCastException.
     */
    private val activity = activity as MobileWeightActivity
    private val binding = binding as MobileWeightBinding
    /**
     * The view model is scoped to the activity, so every caller in this activity that asks for
     * BidAdjustViewModel gets this same instance.
     */
    private val viewModel = ViewModelProviders.of(this.activity).get(BidAdjustViewModel::class.java)
    override fun onChanged(t: BidResult?) {
        handleResult(t)
    }

    /**
     * on create
     */
    override fun onCreate() {
        // The observation is tied to the activity's lifecycle, so results are delivered only while
        // the activity is active.
        viewModel.result.observe(activity, this)
    }

    /**
     * on click
     */
    override fun onClick(view: View) {
        when (view) {
            binding.backView -> {
                activity.finish()
                ActivityUtils.hideKeyboard(binding.backView)
            }
            binding.confirmView -> {
                val editText = binding.mInputView
                val inputString = editText.getTextString()
                // A true return means checkRatio has rejected the input and already shown a toast,
                // so submission stops here.
                if (checkRatio(inputString))
                    return
                // The value is parsed and turned back into text before it is sent, which drops
                // leading zeros: "0100" is submitted as "100".
                ActivityUtils.hideKeyboard(binding.backView)
                //提交移动出价权重
                viewModel.submitPercent(inputString.toInt().toString())
            }
            else ->{}
        }
    }

    /**
     * 判断输入的调价比例是否合法
     */
    private fun checkRatio(inputString: String): Boolean {
        val intView: Int
        // The checks run in order and return at the first failure, so only one message appears.
        // Accepted values are 10 to 990 in steps of 10: 15 fails the multiple-of-10 check, 995
        // fails the upper bound first, and 120 passes.
        if (inputString.isEmpty()) {
            ToastManager.getInstance().show("请输入出价比例")
            return true
        }
        intView = inputString.toInt()
        if (intView < 10) {
            ToastManager.getInstance().show("出价比例需要大于等于10")
            return true
        }
        if (intView > 990) {
            ToastManager.getInstance().show("出价比例需要小于等于990")
            return true
        }
        if (intView % 10 !=0){
            ToastManager.getInstance().show("出价比例需要为10的整数倍")
            return true
        }
        return false
    }

    /**
     * 处理逻辑
     * @param it 出价修改的结果
     */
    private fun handleResult(it: BidResult?) {
        // Any success count above zero counts as success even if some items failed. The result is
        // cached and the screen closes.
        if (it!!.successCount!! > 0) {
            CacheManager.getInstance().put(it)
            activity.finish()
        } else if (it.failCount > 0) {
            //错误码30101按成功处理，其它错误码提示错误文案
            if ("30101" == it.failures[0].code) {
                // Only the first failure's code is checked, and code 30101 takes the same path as
                // success.
                CacheManager.getInstance().put(it)
                activity.finish()
            } else {
                //根据错误码显示文案
                ToastManager.getInstance().show(ErrorMessages.getMessage(it.failures[0].code))
            }
        } else {
            //有返回的文案则展示，否则展示默认文案
            val message = it.message
            // With no successes or failures, the server message is shown if there is one,
            // otherwise a fixed retry message.
            if (message != null) {
                ToastManager.getInstance().show(message)
            } else {
                ToastManager.getInstance().show("修改出价失败，请稍后重试")
            }
        }
    }

}
