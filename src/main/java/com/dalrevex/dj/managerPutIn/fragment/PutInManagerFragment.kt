/*
 * Inflates the tab layout through data binding, then builds a PutInTabPresenter over this fragment
 * and its binding and sends the layout's clicks to it through a ClickListenerDelegate. The
 * presenter is kept in a field so that later show and hide changes of the fragment reach it.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.common_api.reward.listener.ClickListenerDelegate
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.PutInTabPresenter
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase

class PutInManagerFragment : DJBaseFragment() {
    private lateinit var mBinding: TitledPagerBindingBase

    /**
     * Null until onCreateView has run bindPresenter, so the safe call in onHiddenChanged does
     * nothing before the view exists.
     */
    private var presenter: PutInTabPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.pi_fragment_put_in_manager, container, false
        )
        // Must come after the inflate, because bindPresenter reads the lateinit mBinding, which
        // throws if it has not been set.
        bindPresenter()
        return mBinding.root
    }

    private fun bindPresenter() {
        val presenter = PutInTabPresenter(this, mBinding)
        this.presenter = presenter
        val clickListenerDelegate = ClickListenerDelegate()
        clickListenerDelegate.setDelegate(presenter)
        mBinding.clickListener = clickListenerDelegate
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // StatusBarCompat.a is called only when the fragment becomes visible, not when it is
        // hidden.
        if (!hidden) {
            qiu.niorgai.StatusBarCompat.a(activity as Activity)
        }
        // The presenter gets every change, with true when hiding and false when showing.
        presenter?.onModeToggle(hidden)
    }
}
