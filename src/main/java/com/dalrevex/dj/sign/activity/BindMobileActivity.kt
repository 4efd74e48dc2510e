/*
 * Inflates its layout through data binding and passes a MobileLoginPresenter, built from this
 * activity and the binding, to the binding's setClickListener. The activity keeps no field for
 * either object.
 */
package com.dalrevex.dj.sign.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.sign.login.MobileLoginPresenter
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.LoginBinding

/**
 * Binding a mobile number to a third-party login that has no account yet, run by
 * MobileLoginPresenter.
 */
@Route(path = "/sign/bind_mobile")
class BindMobileActivity : DJTranslucentStatueBarBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type argument must be the layout's binding class, because a mismatch fails its cast
        // when the result is used.
        val binding = DataBindingUtil.setContentView<LoginBinding>(this, R.layout.sign_activity_bind_mobile)
        binding.setClickListener(MobileLoginPresenter(this, binding))
    }
}
