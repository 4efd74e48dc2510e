/*
 * Inflates its layout with data binding and registers a RegisterPresenter, built from this
 * activity and the binding, through the binding's setListener.
 */
package com.dalrevex.dj.sign.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.sign.login.RegisterPresenter
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.FragmentMessageBinding

/**
 * Registering with a mobile number, an SMS code and a password, run by RegisterPresenter.
 */
@Route(path = "/sign/Registered")
class RegisterActivity : DJTranslucentStatueBarBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the inflated layout as content and returns its binding, which the presenter then
        // gets. The activity keeps no field for the presenter.
        val binding = DataBindingUtil.setContentView<FragmentMessageBinding>(this, R.layout.sign_activity_register)
        binding.setListener(RegisterPresenter(this, binding))
    }
}
