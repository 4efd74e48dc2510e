/*
 * Hosts a sign-in screen inflated from a data-binding layout and hands its clicks to a
 * LoginPresenter. onCreateView inflates the binding and then builds the presenter on it. A
 * ClickListenerDelegate forwards layout clicks to that presenter, and onHiddenChanged passes
 * visibility changes on to it.
 */
package com.dalrevex.dj.sign.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.sign.login.LoginPresenter
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.LoginBinding2

class CrmSignFragment : DJBaseFragment() {
    private var binding: LoginBinding2? = null
    private var handler: LoginPresenter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.sign_fragment_crm, container, false)
        // Runs after inflation because setupHandler dereferences binding with !!, which would
        // throw if it were still null.
        setupHandler()
        return binding!!.root
    }

    private fun setupHandler() {
        handler = LoginPresenter(this, binding!!)
        val delegate = ClickListenerDelegate()
        delegate.setDelegate(handler!!)
        binding?.listener = delegate
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        handler?.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
