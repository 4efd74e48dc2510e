/*
 * Shows the view product line page the same way as the search page, but with the VIEW line type,
 * its own layout and title, and no tracking method.
 */
package com.dalrevex.dj.home_module.page.products.view

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.budget.getProductViewModelFactory
import com.dalrevex.dj.home_module.databinding.ProductViewBinding
import com.dalrevex.dj.home_module.page.products.ProductBaseFragment
import com.dalrevex.dj.home_module.page.products.ProductLineViewModel

class ViewProductLineFragment : ProductBaseFragment() {
    /**
     * Setting handler to this lets the layout's binding expressions call this fragment's public
     * methods; the cast expects a ProductViewBinding.
     */
    override fun setupBinding(viewDataBinding: ViewDataBinding) {
        (viewDataBinding as ProductViewBinding).also {
            it.viewModel = viewModel
            it.handler = this
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.home_view_product_layout
    }

    override fun createPresenter(): ProductLineViewModel {
        return viewModel
    }

    /**
     * Lazy and scoped to the fragment, so the binding and createPresenter share one instance built
     * by the shared factory.
     */
    private val viewModel by viewModels<ViewProductLineViewModel> {
        getProductViewModelFactory()
    }

    override fun getTitle() = "展示概览"
}
