/*
 * Shows the search product line page by giving ProductBaseFragment a layout, a title and a view
 * model whose default line type is SEARCH. It binds both the view model and the fragment itself
 * into the layout.
 */
package com.dalrevex.dj.home_module.page.products.search

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.dalrevex.dj.business_api.utils.trackHomeDeviceType
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.budget.getProductViewModelFactory
import com.dalrevex.dj.home_module.databinding.ProductSearchBinding
import com.dalrevex.dj.home_module.page.products.ProductBaseFragment
import com.dalrevex.dj.home_module.page.products.ProductLineViewModel

class SearchProductLineFragment : ProductBaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.home_search_product_layout
    }

    override fun createPresenter(): ProductLineViewModel {
        return viewModel
    }

    /**
     * The cast throws ClassCastException at runtime if the binding inflated from the layout id
     * above is not a ProductSearchBinding.
     */
    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ProductSearchBinding).also {
            it.viewModel = viewModel
            it.handler = this
        }
    }

    /**
     * Passes the position, the context and this page's title to the tracking helper;
     * requireContext throws if the fragment is not attached.
     */
    fun navigateToDetail(position: Int) {
        trackHomeDeviceType(
            position, requireContext(), getTitle()
        )
    }

    /**
     * Created lazily on first access and scoped to this fragment, so createPresenter and
     * setupBinding get the same instance.
     */
    private val viewModel by viewModels<SearchProductLineViewModel> {
        getProductViewModelFactory()
    }

    override fun getTitle(): String = "搜索概览"


}
