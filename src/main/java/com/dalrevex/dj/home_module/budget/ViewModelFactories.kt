/*
 * Fragment extensions that fetch a repository from HomeModuleProvider and wrap it in the matching
 * ViewModel factory. Both throw RuntimeException when the provider returns null.
 */
package com.dalrevex.dj.home_module.budget

import androidx.fragment.app.Fragment
import com.dalrevex.dj.home_module.HomeModuleProvider
import com.dalrevex.dj.home_module.page.HomeViewModelFactory
import com.dalrevex.dj.home_module.page.ProductLineViewModelFactory

/**
 * Builds the home-page factory from the account repository and fails at once if the provider has
 * none.
 */
fun Fragment.getViewModelFactory(): HomeViewModelFactory {
    val repository = HomeModuleProvider.getAccountRepository() ?: throw RuntimeException("get AccountRepository error")
    return HomeViewModelFactory(repository)
}

/**
 * 产品线ViewModelFactory
 */
fun Fragment.getProductViewModelFactory(): ProductLineViewModelFactory {
    val repository = HomeModuleProvider.getProductsPresenter() ?: throw RuntimeException("get ProductLinesRepository error")
    return ProductLineViewModelFactory(repository)
}
