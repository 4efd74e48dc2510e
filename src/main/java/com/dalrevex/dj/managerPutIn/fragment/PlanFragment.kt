/*
 * Fragment that inflates the pi_fragment_plan layout and makes a PlanListPresenter its click
 * handler. It reports the fragment's user visibility to that presenter through setTabVisible.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.PlanListPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBinding

class PlanFragment : DJBaseFragment() {

    private lateinit var binding: TabPageBinding

    /**
     * Null until onCreateView, and replaced with a fresh presenter each time the view is
     * recreated.
     */
    private var presenter: PlanListPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.pi_fragment_plan, container, false)
        bindPresenter()
        return binding.root
    }

    private fun bindPresenter() {
        val presenter = PlanListPresenter(this, binding)
        this.presenter = presenter
        val delegate = ClickListenerDelegate()
        delegate.setDelegate(presenter)
        binding.clickListener = delegate
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility hints that arrive before the view exists are dropped, so the presenter learns
        // only of changes made after onCreateView.
        presenter?.setTabVisible(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
