/*
 * Shows the bid form for a chosen set of keywords. onCreate injects the num extra into number and
 * inflates the layout. setupListeners then hands the layout's clicks to a BidPresenter through a
 * ClickListenerDelegate and shows the selected keyword count in the status text.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dalrevex.base.text.setTextString
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.presenter.BidPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.FormPageBinding

@Route(path = "/manager/bid")
class BidActivity: DJTranslucentStatueBarBaseActivity() {
    companion object {
        private const val NUMBER = "num"
    }

    private lateinit var mBinding: FormPageBinding

    @Autowired(name = NUMBER)
    @JvmField
    var number = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupListeners so the status text shows the routed count rather
        // than the empty default.
        ARouter.getInstance().inject(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.pi_activity_bid)
        setupListeners()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    private fun setupListeners() {

        /**点击事件*/
        val presenter = BidPresenter(this, mBinding)
        val clickDelegate = ClickListenerDelegate()
        clickDelegate.setDelegate(presenter)
        mBinding.clickListener = clickDelegate

        /**顶部提示*/
        mBinding.statusText.setTextString("您已选择 $number 个关键词")
    }
}
