/*
 * Builds the three product-line ViewModels and gives each the same ProductLineRepository that was
 * passed to the factory. create checks the requested class with isAssignableFrom in the order
 * search, view, mobile, so a request for a supertype they share gets the first match. Any other
 * class throws IllegalArgumentException naming that class, and the result is cast to T without a
 * check.
 */
package com.dalrevex.dj.home_module.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalrevex.dj.home_module.page.products.ProductLineRepository
import com.dalrevex.dj.home_module.page.products.ProductLineViewModel
import com.dalrevex.dj.home_module.page.products.mobile.MobileProductLineViewModel
import com.dalrevex.dj.home_module.page.products.search.SearchProductLineViewModel
import com.dalrevex.dj.home_module.page.products.view.ViewProductLineViewModel

/**
 * [ProductLineViewModel] 的工厂，将共用的 Repository 注入到具体实现中。
 */
class ProductLineViewModelFactory(private val productLinesRepository: ProductLineRepository) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(SearchProductLineViewModel::class.java) -> SearchProductLineViewModel(
                productLinesRepository
            )

            modelClass.isAssignableFrom(ViewProductLineViewModel::class.java) -> ViewProductLineViewModel(
                productLinesRepository
            )

            modelClass.isAssignableFrom(MobileProductLineViewModel::class.java) -> MobileProductLineViewModel(
                productLinesRepository
            )

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
