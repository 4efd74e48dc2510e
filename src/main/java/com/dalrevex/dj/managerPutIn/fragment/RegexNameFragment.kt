/*
 * Inflates the regex-name layout with data binding and connects it to a MatchModePresenter built
 * from this fragment and the binding. Clicks go from the binding's clickListener variable through
 * a ClickListenerDelegate to the presenter. The fragment keeps no field for the presenter, so it
 * forwards no later lifecycle events to it.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.MatchModePresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.MatchModeBinding

class RegexNameFragment : DJBaseFragment() {
    private lateinit var mBinding: MatchModeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.pi_fragment_regexname, container, false
        )
        // Runs after the inflate because bindPresenter reads the lateinit mBinding.
        bindPresenter()
        return mBinding.root
    }

    private fun bindPresenter() {
        val presenter = MatchModePresenter(this, mBinding)
        val clickListenerDelegate = ClickListenerDelegate()
        clickListenerDelegate.setDelegate(presenter)
        // Assigning the delegate to the binding's clickListener variable is the only link here
        // between the layout and the presenter.
        mBinding.clickListener = clickListenerDelegate
    }

}
