/*
 * Fragment that shows a list of AreaListResponse items by handing them, together with the binding,
 * to an AreaListPresenter. The list must be given through setAreaList before the view is created.
 */
package com.dalrevex.dj.managerPutIn.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.managerPutIn.presenter.AreaListPresenter
import com.dalrevex.dj.managerPutIn.response.AreaListResponse
import com.dalrevex.dj.put_in_manager_module.R
import com.dalrevex.dj.put_in_manager_module.binding.RecyclerBinding

class AreaListFragment : DJBaseFragment() {

    private var binding: RecyclerBinding? = null


    private var areaList: List<AreaListResponse>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.pi_fragment_area_list, container, false)
        bindPresenter()
        return binding?.root
    }

    private fun bindPresenter() {
        // With no list set yet, no presenter is created and the view stays empty. Calling
        // setAreaList after onCreateView does not change the view already shown.
        areaList ?: return
        AreaListPresenter(this, binding!!, areaList!!)
    }

    fun setAreaList(areaList: List<AreaListResponse>) {
        this.areaList = areaList
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
