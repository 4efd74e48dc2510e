/*
 * Inflates its layout with data binding and passes a new ForgetPWPresenter, built from this
 * activity and the binding, to the binding's setClickListener.
 */
package com.dalrevex.dj.sign.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.sign.login.ForgetPWPresenter
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.RegisterBinding

/**
 * Resetting a forgotten password with an SMS code, run by ForgetPWPresenter.
 */
@Route(path = "/sign/forget")
class ForgetPWActivity : DJTranslucentStatueBarBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter is built, because the presenter receives the binding this
        // call returns.
        val binding = DataBindingUtil.setContentView<RegisterBinding>(this, R.layout.sign_activity_forget)
        binding.setClickListener(ForgetPWPresenter(this, binding))
    }
}
