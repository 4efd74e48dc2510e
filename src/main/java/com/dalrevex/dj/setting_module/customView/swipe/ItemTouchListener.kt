/*
 * Receives adapter positions from ItemTouchCallback when a row is swiped out or moved.
 */
package com.dalrevex.dj.setting_module.customView.swipe

interface ItemTouchListener {
    /**
     * item swiped
     */
    fun onItemSwiped(position: Int)

    /**
     * items moved
     */
    fun onItemMoved(fromPosition: Int, toPosition: Int)
}
