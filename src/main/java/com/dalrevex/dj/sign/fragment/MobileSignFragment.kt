/*
 * Shows the mobile sign-in layout and routes its clicks and visibility changes to a
 * MobileSignPresenter. The presenter is created in onCreateView from the freshly inflated binding
 * and the fragment itself. It is then wrapped in a ClickListenerDelegate that is set as the
 * layout's listener variable.
 */
package com.dalrevex.dj.sign.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.sign.login.MobileSignPresenter
import com.dalrevex.sign_module.R
import com.dalrevex.sign_module.binding.SignVerificationBinding

class MobileSignFragment : DJBaseFragment() {
    private var binding: SignVerificationBinding? = null
    private var handler: MobileSignPresenter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.sign_fragment_mobile, container, false)
        setupHandler()
        return binding!!.root
    }

    private fun setupHandler() {
        handler = MobileSignPresenter(this, binding!!)
        val delegate = ClickListenerDelegate()
        delegate.setDelegate(handler!!)
        binding?.listener = delegate
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // handler is null until onCreateView has run, so a show or hide event that arrives earlier
        // is ignored.
        handler?.onHiddenChanged(hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
