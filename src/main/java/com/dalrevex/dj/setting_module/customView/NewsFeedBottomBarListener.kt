/*
 * Callbacks from the news bottom bar; each Boolean is the toggle's state after the click.
 */
package com.dalrevex.dj.setting_module.customView

import android.view.View

interface NewsFeedBottomBarListener {
    fun onDeleteClick(v: View?)
    fun onAllChooseClick(v: View?, checked: Boolean)
    fun onChooseWatchedClick(v: View?, checked: Boolean)
}
