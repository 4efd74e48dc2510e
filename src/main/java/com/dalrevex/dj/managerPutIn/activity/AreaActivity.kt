/*
 * Shows the pi_activity_area layout. onCreate inflates it into mBinding, then setupListeners sends
 * the layout's bound clicks to an AreaPresenter through a ClickListenerDelegate. It also makes the
 * icon view close the screen.
 */
package com.dalrevex.dj.managerPutIn.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.managerPutIn.presenter.AreaPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.ItemSelectBinding

@Route(path = "/manager/area")
class AreaActivity: DJTranslucentStatueBarBaseActivity(), View.OnClickListener {
    private lateinit var mBinding: ItemSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding must be set before setupListeners runs, because that method reads the lateinit
        // field and would throw if it were still unset.
        mBinding = DataBindingUtil.setContentView(this, R.layout.pi_activity_area)
        setupListeners()
        qiu.niorgai.StatusBarCompat.a(this)
    }

    private fun setupListeners() {

        /**点击事件*/
        val presenter = AreaPresenter(this, mBinding)
        // The presenter and this activity hold the same mBinding. The delegate is handed to the
        // layout's clickListener variable, which keeps presenter clicks apart from this activity's
        // own onClick.
        val clickDelegate = ClickListenerDelegate()
        clickDelegate.setDelegate(presenter)
        mBinding.clickListener = clickDelegate

        /**界面点击*/
        mBinding.iconImageView.setOnClickListener(this)
    }


    /**
     * Only the icon view has a branch here, so any other view routed to this listener is ignored.
     */
    override fun onClick(v: View) {
        when(v) {
            /**关闭界面*/
            mBinding.iconImageView -> finish()
        }
    }
}
