package com.dalrevex.dj.setting_module.page.news

/**
 * toInt is each state's integer code; ALL (2) covers both states.
 */
enum class ShowType(var toInt: Int) {
    /**
     * 显示已读未读
     * toInt = 2
     */
    ALL(2),
    /**
     * 显示已读
     * toInt = 1
     */
    SHOW(1),

    /**
     * 显示未读
     * toInt = 0
     */
    UNSHOW(0)
}
