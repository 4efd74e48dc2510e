/*
 * The platform codes are strings, so they fit String plat_type parameters such as the one in
 * CostAvg7Api.
 */
package com.dalrevex.dj.home_module.request

/**
 * 广告平台
 */
enum class PLAT_TYPE(val value: String) {
    ALL("0"),

    DJ("1"),

    BOOL("2"),
}
