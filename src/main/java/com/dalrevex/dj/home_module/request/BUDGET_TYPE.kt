/*
 * Maps each budget kind to the integer code the enum holds. The codes are 0, 1, 2 and 4, so 3 is
 * not used.
 */
package com.dalrevex.dj.home_module.request

enum class BUDGET_TYPE(val value: Int) {
    /**
     * 0 默认的
     */
    DEFAULT(0),

    /**
     * 1搜索广告
     */
    SEARCH(1),

    /**
     * 2 移动广告
     */
    MOBILE(2),

    /**
     * 4-mv广告
     */
    MEDIA_V(4),
}
