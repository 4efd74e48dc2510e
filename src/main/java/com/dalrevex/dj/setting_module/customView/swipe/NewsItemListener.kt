/*
 * View holders implementing this are told when a touch gesture starts and ends.
 */
package com.dalrevex.dj.setting_module.customView.swipe

interface NewsItemListener {
    /**
     * item被选中
     */
    fun onSelected()

    /**
     * item恢复
     */
    fun onCleared()
}
