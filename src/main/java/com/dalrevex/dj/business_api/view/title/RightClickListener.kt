/*
 * Callback that gets the clicked view when the right-side title text is pressed.
 */
package com.dalrevex.dj.business_api.view.title

import android.view.View

interface RightClickListener {
    fun onRightClick(v:View?)
}
