/*
 * Offers one match-type list for each tag group that the shared AntiStopMatchModeViewModel
 * reports, and submits both choices together. The second group fills section 1 with type "1", the
 * first group fills section 2 with type "2", and a section with no group is hidden. Confirm reads
 * both adapters and calls submitTagGroups. The result LiveData then reaches handleResult, which
 * caches the result and finishes the activity on any counted outcome.
 */
package com.dalrevex.dj.managerPutIn.presenter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrevex.common_api.pool.cache.CacheManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.managerPutIn.adapter.RegexNameAdapter
import com.dalrevex.dj.managerPutIn.fragment.RegexNameFragment
import com.dalrevex.dj.managerPutIn.schedule.MatchTypeHelper
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopMatchModeViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.MatchModeBinding

class MatchModePresenter(fragment: Fragment, binding: ViewDataBinding) :
    AbstractPresenterImpl(fragment), Observer<Any> {

    private val contentBinding = binding as MatchModeBinding
    private val fragment = fragment as RegexNameFragment
    /**
     * Each adapter stays null when its group is absent, so its selectedValue read below yields
     * null.
     */
    private var planAdapter: RegexNameAdapter? = null
    private var keywordAdapter: RegexNameAdapter? = null
    /**
     * The view model is scoped to this fragment, so the group checks in onCreate see whatever that
     * instance already holds.
     */
    private val viewModel: AntiStopMatchModeViewModel = ViewModelProviders.of(this.fragment)
            .get(AntiStopMatchModeViewModel::class.java)

    override fun onCreate() {
        if (viewModel.hasSecondGroup()) {
            // The hint text is built from the type key, the context and the group's count as a
            // string.
            contentBinding.nameInfoView1.text = MatchTypeHelper.getMatchTypeHint("1",
                    fragment.getContext(), viewModel.getSecondGroupCount().toString())
            planAdapter = RegexNameAdapter()
            contentBinding.rlvView1.layoutManager = LinearLayoutManager(fragment.getContext())
            contentBinding.rlvView1.addItemDecoration(DividerDecoration(fragment.getContext()!!, 0,
                    R.color.color_e3e3e3, 1))
            contentBinding.rlvView1.adapter = planAdapter
            // Each list starts with "-1" passed as its selected value.
            planAdapter?.setItems(MatchTypeHelper.getMatchTypes("1"), "-1")
        } else {
            contentBinding.modelLayout1.visibility = View.GONE
        }
        if (viewModel.hasFirstGroup()) {
            contentBinding.nameInfoView2.text = MatchTypeHelper.getMatchTypeHint("2",
                    fragment.getContext(), viewModel.getFirstGroupCount().toString())
            keywordAdapter = RegexNameAdapter()
            contentBinding.rlvView2.layoutManager = LinearLayoutManager(fragment.getContext())
            contentBinding.rlvView2.addItemDecoration(DividerDecoration(fragment.getContext()!!, 0,
                    R.color.color_e3e3e3, 1))
            contentBinding.rlvView2.adapter = keywordAdapter
            keywordAdapter?.setItems(MatchTypeHelper.getMatchTypes("2"), "-1")
        } else {
            contentBinding.modelLayout2.visibility = View.GONE
        }
        // Unlike AntiStopPresenter, the observer is registered whether or not either group exists.
        viewModel.getResultLiveData().observe(fragment, this)
    }

    override fun onClick(view: View) {
        if (view == contentBinding.confirmView) {
            try {
                val matchType1 = planAdapter?.selectedValue
                val matchType2 = keywordAdapter?.selectedValue
                // Only an empty string blocks submission. A null from an absent group's adapter
                // passes, so with only the first group shown and "x" chosen, the call is
                // submitTagGroups(null, "x").
                if (matchType1 == "" || matchType2 == "") {
                    ToastManager.getInstance().show("请选择匹配方式")
                    return
                }
                // Any exception thrown while reading or submitting is swallowed without a toast.
                viewModel.submitTagGroups(matchType1, matchType2)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    override fun onChanged(t: Any) {
        handleResult(t as AntiStopMatchModeViewModel.AntiStopResult)
    }

    fun handleResult(matchTypeResult: AntiStopMatchModeViewModel.AntiStopResult) {
        // Failure codes are not inspected here. For example, 0 successes and 3 failures still
        // cache the result and finish.
        if (matchTypeResult.keywordCount > 0 || matchTypeResult.failKeywordCount > 0) {
            CacheManager.getInstance().put(matchTypeResult)
            fragment.getActivity()?.finish()
        } else if (matchTypeResult.errorMessage != null) {
            ToastManager.getInstance().show(matchTypeResult.errorMessage)
        } else {
            ToastManager.getInstance().show("服务忙，请稍后重试！")
        }
    }
}
