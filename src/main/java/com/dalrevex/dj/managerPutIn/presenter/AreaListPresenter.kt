/*
 * Shows the full area list in a vertical RecyclerView. At view creation it first has the
 * fragment-scoped AreaSelectViewModel recount its selection against the list it was given. It then
 * gives that same list to a new AreaListAdapter, attaches the adapter, and applies the shared
 * RecyclerViewUtils setup.
 */
package com.dalrevex.dj.managerPutIn.presenter

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrevex.common_api.reward.base.AbstractPresenterImpl
import com.dalrevex.dj.managerPutIn.adapter.AreaListAdapter
import com.dalrevex.dj.managerPutIn.fragment.AreaListFragment
import com.dalrevex.dj.managerPutIn.response.AreaListResponse
import com.dalrevex.dj.managerPutIn.schedule.RecyclerViewUtils
import com.dalrevex.dj.managerPutIn.viewmodel.AreaSelectViewModel
import com.dalrevex.dj.put_in_manager_module.binding.RecyclerBinding

class AreaListPresenter(
    fragment: Fragment,
    binding: ViewDataBinding,
    //全部地域列表
    private var areaList: List<AreaListResponse>
) : AbstractPresenterImpl(fragment) {

    /**
     * These casts throw ClassCastException unless the presenter is built with an AreaListFragment
     * and a RecyclerBinding.
     */
    private val fragment = fragment as AreaListFragment

    private val binding = binding as RecyclerBinding

    private var viewModel = ViewModelProviders.of(fragment).get(AreaSelectViewModel::class.java)

    override fun onCreateView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.context)
        //重设区域选择
        viewModel.recountSelection(areaList)
        var adapter = AreaListAdapter()
        adapter.setAreaList(areaList)
        binding.recyclerView.adapter = adapter
        RecyclerViewUtils.setup(binding.recyclerView)
    }

}
