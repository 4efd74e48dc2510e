package com.dalrevex.dj.setting_module.page.news

/**
 * toInt is each state's integer code; ALL (2) covers both states.
 */
enum class WatchType(var toInt: Int) {
    /**
     * 显示查看和未查看
     * toInt = 2
     */
    ALL(2),
    /**
     * 显示查看过的
     * toInt = 1
     */
    WATCHED(1),

    /**
     * 显示未查看过的
     * toInt = 0
     */
    UNWATCH(0)
}
