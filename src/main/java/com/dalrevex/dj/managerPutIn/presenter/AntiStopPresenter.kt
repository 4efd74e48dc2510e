/*
 * Shows one list of match types and submits the chosen one through AntiStopMatchModeViewModel.
 * onCreate reads a name, a group type and a preselected match type that were handed over through
 * CacheManager, and removes each key after reading it. A header tap sends the adapter's current
 * selection to the view model. The view model's result LiveData calls back into onChanged, which
 * passes the result to handleResult. handleResult either stores the result in CacheManager and
 * finishes the activity, or shows a toast and leaves the screen open.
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
import com.dalrevex.dj.business_api.utils.ErrorMessages
import com.dalrevex.dj.business_api.view.toast.ToastManager
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.managerPutIn.adapter.RegexNameAdapter
import com.dalrevex.dj.managerPutIn.fragment.RegexNameOneFragment
import com.dalrevex.dj.managerPutIn.schedule.MatchTypeHelper
import com.dalrevex.dj.managerPutIn.viewmodel.AntiStopMatchModeViewModel
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.NameInfoBindingBase

class AntiStopPresenter(fragment: Fragment, binding: ViewDataBinding) :
    AbstractPresenterImpl(fragment), Observer<Any> {

    /**
     * Both casts throw ClassCastException unless the presenter is built with a NameInfoBindingBase
     * and a RegexNameOneFragment.
     */
    private val contentBinding = binding as NameInfoBindingBase
    private val fragment = fragment as RegexNameOneFragment
    /**
     * Assigned only in onCreate, so a click that arrives before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RegexNameAdapter
    private val viewModel: AntiStopMatchModeViewModel = ViewModelProviders.of(fragment)
            .get(AntiStopMatchModeViewModel::class.java)

    override fun onCreate() {
        // Each key is removed right after it is read, so the hand-off is used once and a second
        // onCreate reads null. A null name simply leaves the text empty.
        val name = CacheManager.getInstance().get("anti_stop_name") as String?
        CacheManager.getInstance().remove("anti_stop_name")
        contentBinding.nameInfoView.text = name
        adapter = RegexNameAdapter()
        contentBinding.rlvView.layoutManager = LinearLayoutManager(fragment.getContext())
        // getContext()!! throws if the fragment is not attached when onCreate runs.
        contentBinding.rlvView.addItemDecoration(DividerDecoration(fragment.getContext()!!, 0,
                R.color.color_e3e3e3, 1))
        contentBinding.rlvView.adapter = adapter
        val groupType = CacheManager.getInstance().get("anti_stop_type") as String?
        CacheManager.getInstance().remove("anti_stop_type")
        val selectedValue = CacheManager.getInstance().get("anti_stop_match_type") as String?
        CacheManager.getInstance().remove("anti_stop_match_type")
        // The name is optional, but a missing group type or selection closes the activity without
        // registering the observer.
        if (selectedValue == null || groupType == null) {
            fragment.getActivity()?.finish()
        } else {
            adapter.setItems(MatchTypeHelper.getMatchTypes(groupType), selectedValue)
            // Because the fragment is the lifecycle owner, results arrive only while it is
            // started, and the observer is removed when it is destroyed.
            viewModel.getResultLiveData().observe(fragment, this)
        }
    }

    override fun onClick(view: View) {
        if (view == contentBinding.headerView) {
            val selectedMatchType = adapter.selectedValue
            viewModel.submitTagsWithMatchType(selectedMatchType)
        }
    }

    override fun onChanged(t: Any) {
        // A value of any other type posted to this LiveData throws ClassCastException here.
        handleResult(t as AntiStopMatchModeViewModel.AntiStopResult)
    }

    fun handleResult(result: AntiStopMatchModeViewModel.AntiStopResult) {
        // The checks run in order, so successes win over failures. For example, 2 successes and 1
        // failure cache the result and finish.
        if (result.keywordCount > 0) {
            CacheManager.getInstance().put(result)
            fragment.getActivity()?.finish()
        } else if (result.failKeywordCount > 0) {
            // Only the first failure's code is looked at. "40101" finishes the screen as a success
            // would, while any other code shows its ErrorMessages text and keeps the screen open.
            val failure = result.failures.get(0)
            val code = failure.code
            if (code == "60101" || code == "40101" || code == "30101") {
                CacheManager.getInstance().put(result)
                fragment.getActivity()?.finish()
            } else {
                ToastManager.getInstance().show(ErrorMessages.getMessage(failure.code))
            }
        } else if (result.errorMessage != null) {
            ToastManager.getInstance().show(result.errorMessage)
        } else {
            ToastManager.getInstance().show("服务忙，请稍后重试！")
        }
    }
}
