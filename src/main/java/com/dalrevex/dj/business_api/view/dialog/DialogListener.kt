/*
 * Callbacks a dialog calls with the clicked view for each button.
 */
package com.dalrevex.dj.business_api.view.dialog

import android.view.View

interface DialogListener {

    fun onLeftClick(v: View?)
    fun onRightClick(v: View?)

}
