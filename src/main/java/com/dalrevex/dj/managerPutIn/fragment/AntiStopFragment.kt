/*
 * Fragment that inflates the pi_fragment_antistop layout and creates a PutInAntiStopPresenter as
 * its click handler. It also tells that presenter whether the page is visible to the user.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.PutInAntiStopPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding2

class AntiStopFragment : DJBaseFragment() {

    private lateinit var binding: PutInListBinding2

    /**
     * Kept so that visibility changes can reach the presenter, and stays null until onCreateView
     * runs.
     */
    private var presenter: PutInAntiStopPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.pi_fragment_antistop, container, false)
        bindPresenter()
        return binding.root
    }

    private fun bindPresenter() {
        val presenter = PutInAntiStopPresenter(this, binding)
        this.presenter = presenter
        val clickListener = ClickListenerDelegate()
        // Clicks reach the presenter through the delegate rather than directly.
        clickListener.setDelegate(presenter)
        binding.clickListener = clickListener
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // setUserVisibleHint can arrive before onCreateView, while presenter is still null. That
        // call is then dropped and is not replayed later.
        presenter?.setLoading(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
