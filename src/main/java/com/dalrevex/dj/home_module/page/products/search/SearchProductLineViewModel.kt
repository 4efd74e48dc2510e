/*
 * Supplies SEARCH as the default line type to ProductLineViewModel and forwards the repository to
 * it; every other behaviour comes from the parent class.
 */
package com.dalrevex.dj.home_module.page.products.search

import com.dalrevex.dj.home_module.page.products.ProductLineRepository
import com.dalrevex.dj.home_module.page.products.ProductLineType
import com.dalrevex.dj.home_module.page.products.ProductLineViewModel

class SearchProductLineViewModel(private val repository: ProductLineRepository) :
    ProductLineViewModel(repository) {

    override fun getDefaultLineType(): ProductLineType = ProductLineType.SEARCH

}
