/*
 * Fragment that inflates its detail layout and gives it an AntiStopDetailPresenter. The presenter
 * reads the fragment's arguments and receives the layout's clicks through a ClickListenerDelegate.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.AntiStopDetailPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.AntiStopDetailBinding

class AntiStopDetailFragment : DJBaseFragment() {

    private lateinit var binding: AntiStopDetailBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToParent false, so the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.pi_fragment_anti_stop_detail, container, false)
        bindPresenter()
        return binding.root
    }

    private fun bindPresenter() {
        val presenter = AntiStopDetailPresenter(this, binding)
        // The arguments bundle is passed as it is, and it may be null if none were set.
        presenter.loadFromBundle(arguments)
        val clickListener = ClickListenerDelegate()
        clickListener.setDelegate(presenter)
        binding.clickListener = clickListener
    }

    /**
     * This only delegates to the base class, so no state is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
