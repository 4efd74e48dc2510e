/*
 * Shows the mobile product line tab. Its view model is scoped to this fragment and built by
 * getProductViewModelFactory. The same instance is bound as the layout presenter and returned to
 * ProductBaseFragment through createPresenter. The fragment itself is bound as the click handler,
 * and its tab title is the mobile overview label.
 */
package com.dalrevex.dj.home_module.page.products.mobile

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.budget.getProductViewModelFactory
import com.dalrevex.dj.home_module.databinding.FragmentProductsMobileBinding
import com.dalrevex.dj.home_module.page.products.ProductBaseFragment
import com.dalrevex.dj.home_module.page.products.ProductLineViewModel

//移动产品线fragment
class MobileProductFragment:ProductBaseFragment() {
    /**
     * Created lazily on first access, so both setupBinding and createPresenter get this one
     * instance.
     */
    private val viewModel:MobileProductLineViewModel by viewModels { getProductViewModelFactory() }
    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as FragmentProductsMobileBinding).apply {
            presenter = viewModel
            clicks = this@MobileProductFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.home_mobile_product_layout

    override fun createPresenter(): ProductLineViewModel = viewModel

    override fun getTitle(): String = "移动概览"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
