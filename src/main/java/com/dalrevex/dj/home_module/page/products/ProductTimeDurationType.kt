/*
 * The time menu picks these by ordinal; content is the label text passed to tracking.
 */
package com.dalrevex.dj.home_module.page.products

/**
 * 时间段类型
 */
enum class ProductTimeDurationType(var content: String) {
    TODAY("今日"), YESTERDAY("昨日"), SEVENDAY("最近7日")
}
