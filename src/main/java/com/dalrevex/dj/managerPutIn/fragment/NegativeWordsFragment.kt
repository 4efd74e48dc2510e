/*
 * Fragment that inflates the pi_fragment_negative_words line-edit layout and hands it to a
 * NegativeWordPresenter. The presenter receives the layout's clicks through a
 * ClickListenerDelegate and is told whenever the fragment's user visibility changes.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.NegativeWordPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.LineEditBinding

class NegativeWordsFragment : DJBaseFragment() {

    /**
     * Set in bindPresenter on each view creation, replacing any earlier presenter.
     */
    private var presenter: NegativeWordPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<LineEditBinding>(
            inflater,
            R.layout.pi_fragment_negative_words,
            container,
            false
        )
        // The binding is not stored in a field, so the fragment reaches it only through
        // bindPresenter.
        bindPresenter(binding)
        return binding.root
    }

    private fun bindPresenter(binding: LineEditBinding) {
        val presenter = NegativeWordPresenter(this, binding)
        this.presenter = presenter
        val clickListener = ClickListenerDelegate()
        clickListener.setDelegate(presenter)
        binding.clickListener = clickListener
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both true and false are forwarded. Before the first onCreateView the call is skipped,
        // since presenter is null.
        presenter?.resetLineEdit(isVisibleToUser)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
