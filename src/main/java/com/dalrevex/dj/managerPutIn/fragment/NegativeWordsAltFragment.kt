/*
 * Fragment that inflates the pi_fragment_negative_words line-edit layout and hands it to a
 * PreciseNegativeWordPresenter as click handler. It passes visibility changes on to that
 * presenter.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.PreciseNegativeWordPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.LineEditBinding

class NegativeWordsAltFragment : DJBaseFragment() {

    /**
     * Null until onCreateView creates it, and used only to forward visibility changes.
     */
    private var presenter: PreciseNegativeWordPresenter? = null

    override fun onCreateView(
inflater: LayoutInflater,
container: ViewGroup?,
savedInstanceState: Bundle?
): View? {
// This uses the same layout as NegativeWordsFragment, but a different presenter drives it.
val binding = DataBindingUtil.inflate<LineEditBinding>(
inflater,
R.layout.pi_fragment_negative_words,
container,
false
)
bindPresenter(binding)
return binding.root
}

    private fun bindPresenter(binding: LineEditBinding) {
val presenter = PreciseNegativeWordPresenter(this, binding)
this.presenter = presenter
val clickListener = ClickListenerDelegate()
clickListener.setDelegate(presenter)
binding.clickListener = clickListener
}

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
super.setUserVisibleHint(isVisibleToUser)
// Each visibility change, shown or hidden, is passed to resetLineEdit. Calls made before the view
// exists are skipped because presenter is null.
presenter?.resetLineEdit(isVisibleToUser)
}

    override fun onDestroyView() {
super.onDestroyView()
}
}
