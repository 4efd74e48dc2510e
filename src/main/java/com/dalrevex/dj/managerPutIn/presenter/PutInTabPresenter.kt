/*
 * Hosts two tab fragments in a ViewPager and keeps the pager in step with a pair of radio buttons.
 * Header icon taps and a mode toggle are posted as PutInClickInfo to PutInClickViewModel's
 * LiveData. Page changes and toggles call QHStatAgent.c and QHStatAgent.b with the page's label.
 * currentPage remembers the last page seen, so calls for a repeated selection are skipped.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.view.View
import android.widget.RadioGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.qihoo.sdk.report.QHStatAgent
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.managerPutIn.adapter.ManagerPagerAdapter
import com.dalrevex.dj.managerPutIn.fragment.AntiStopFragment
import com.dalrevex.dj.managerPutIn.fragment.PlanFragment
import com.dalrevex.dj.managerPutIn.fragment.PutInManagerFragment
import com.dalrevex.dj.managerPutIn.message.PutInClickInfo
import com.dalrevex.dj.managerPutIn.viewmodel.PutInClickViewModel
import com.dalrevex.dj.put_in_manager_module.binding.TitledPagerBindingBase

class PutInTabPresenter(fragment: Fragment, binding: ViewDataBinding) :
    AbstractPresenterImpl(fragment), ViewPager.OnPageChangeListener {

    private val hostFragment = fragment as PutInManagerFragment
    private val contentBinding = binding as TitledPagerBindingBase
    /**
     * Scoped to the host fragment, so every lookup with that same owner gets this instance and its
     * LiveData.
     */
    private val viewModel = ViewModelProviders.of(fragment).get(PutInClickViewModel::class.java)

    /**
     * -1 means no page has been recorded yet, and it matches no branch in onPageSelected.
     */
    private var currentPage = -1

    override fun onCreate() {
        // List order sets the indices: 0 is PlanFragment and 1 is AntiStopFragment, which matches
        // radioSecond→0 and radioFirst→1 below.
        val tabFragments = arrayListOf<Fragment>(PlanFragment(), AntiStopFragment())
        // childFragmentManager is used because the pages are nested inside the host fragment.
        val pagerAdapter = ManagerPagerAdapter(
            fm = hostFragment.childFragmentManager,
            fragments = tabFragments
        )
        contentBinding.pager.adapter = pagerAdapter
        contentBinding.pager.addOnPageChangeListener(this)
        contentBinding.radioSecond.isChecked = true
    }

    fun onModeToggle(isChecked: Boolean) {
        // The kind 2 marks a toggle and carries a boolean, while icon taps use kinds 0 and 1 and
        // carry the page index. postValue dispatches later on the main thread, and only the last
        // of several quick posts is delivered.
        viewModel.getPutInClickLiveData().postValue(PutInClickInfo(2, isChecked))
        // Recording the page here makes a later onPageSelected for the same page return early.
        currentPage = contentBinding.pager.currentItem
        when (currentPage) {
            // Checked calls c and unchecked calls b, each with the current page's label.
            0 -> if (isChecked) QHStatAgent.c(hostFragment.getActivity(), "计划") else QHStatAgent.b(hostFragment.getActivity(), "计划")
            1 -> if (isChecked) QHStatAgent.c(hostFragment.getActivity(), "关键词") else QHStatAgent.b(hostFragment.getActivity(), "关键词")
        }
    }

    override fun onClick(view: View) {
        when {
            view == contentBinding.iconSecond ->
                viewModel.getPutInClickLiveData().postValue(PutInClickInfo(0, contentBinding.pager.currentItem))
            view == contentBinding.iconFirst ->
                viewModel.getPutInClickLiveData().postValue(PutInClickInfo(1, contentBinding.pager.currentItem))
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // Setting currentItem triggers onPageSelected, which checks the radio that is already
            // checked.
            contentBinding.radioSecond.id -> contentBinding.pager.currentItem = 0
            contentBinding.radioFirst.id -> contentBinding.pager.currentItem = 1
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }

    override fun onPageSelected(position: Int) {
        // For example, going from 0 to 1 calls c with "计划", sets currentPage to 1, calls b with
        // "关键词", and checks radioFirst.
        if (currentPage == position) return
        // On the first selection currentPage is -1, so only the b call for the new page runs.
        when (currentPage) {
            0 -> QHStatAgent.c(hostFragment.getActivity(), "计划")
            1 -> QHStatAgent.c(hostFragment.getActivity(), "关键词")
        }
        currentPage = position
        when (currentPage) {
            0 -> {
                QHStatAgent.b(hostFragment.getActivity(), "计划")
                contentBinding.radioSecond.isChecked = true
            }
            1 -> {
                QHStatAgent.b(hostFragment.getActivity(), "关键词")
                contentBinding.radioFirst.isChecked = true
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }
}
