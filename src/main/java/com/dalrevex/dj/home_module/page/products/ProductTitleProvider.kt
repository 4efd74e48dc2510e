/*
 * Supplies the page title that the fragment passes to its tracking calls.
 */
package com.dalrevex.dj.home_module.page.products

interface ProductTitleProvider {
    /**
     * 获取page的模块标题
     */
    fun getTitle(): String
}
