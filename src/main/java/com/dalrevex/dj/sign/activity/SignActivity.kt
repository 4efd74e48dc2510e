package com.dalrevex.dj.sign.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalrevex.dj.business_api.base.DJTranslucentStatueBarBaseActivity
import com.dalrevex.dj.sign.login.SignPresenter
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.SignDialogBinding

/**
 * The sign-in screen: the password, CRM and mobile tabs and the third-party logins, run by
 * SignPresenter. Its result is 4104 after a login, 4105 when closed without one.
 */
@Route(path = "/sign/sign")
class SignActivity : DJTranslucentStatueBarBaseActivity() {
    private lateinit var presenter: SignPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SignDialogBinding>(this, R.layout.sign_activity_sign)
        presenter = SignPresenter(this, binding)
        binding.setClickListener(presenter)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}
