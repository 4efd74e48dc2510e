/*
 * Fragment that inflates the plan detail layout and gives it a PlanDetailPresenter. The presenter
 * reads the fragment's arguments and handles the layout's clicks through a ClickListenerDelegate.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.PlanDetailPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.FilterBinding

class PlanDetailFragment : DJBaseFragment() {


    private lateinit var binding: FilterBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the fragment manager adds the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.pi_fragment_plan_detail, container, false)
        bindPresenter()
        return binding.root

    }

    private fun bindPresenter() {
        val presenter = PlanDetailPresenter(this, binding)
        // Arguments are read once, at view creation. The presenter is not kept in a field, so
        // nothing else in this fragment can reach it later.
        presenter.loadPlanId(arguments)
        val delegate = ClickListenerDelegate()
        delegate.setDelegate(presenter)
        binding.clickListener = delegate
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
