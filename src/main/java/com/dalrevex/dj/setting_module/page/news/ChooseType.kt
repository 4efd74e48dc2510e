package com.dalrevex.dj.setting_module.page.news

/**
 * toInt is each state's integer code; ALL (2) covers both states.
 */
enum class ChooseType(var toInt: Int) {
    /**
     * 选中和未选中
     * toInt = 2
     */
    ALL(2),
    /**
     * 选中
     * toInt = 1
     */
    CHOOSED(1),

    /**
     * 未选中
     * toInt = 0
     */
    UNCHOOSED(0)
}
