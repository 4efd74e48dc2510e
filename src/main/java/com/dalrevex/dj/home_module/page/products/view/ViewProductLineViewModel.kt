/*
 * Supplies VIEW as the default line type to ProductLineViewModel; the repository is only forwarded
 * to the parent.
 */
package com.dalrevex.dj.home_module.page.products.view

import com.dalrevex.dj.home_module.page.products.ProductLineRepository
import com.dalrevex.dj.home_module.page.products.ProductLineType
import com.dalrevex.dj.home_module.page.products.ProductLineViewModel

class ViewProductLineViewModel(private val repository: ProductLineRepository) :
    ProductLineViewModel(repository) {

    override fun getDefaultLineType(): ProductLineType = ProductLineType.VIEW

}
