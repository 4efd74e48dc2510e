/*
 * Callback that gets the clicked view when the back control is pressed.
 */
package com.dalrevex.dj.business_api.view.title

import android.view.View

interface BackListener {
    fun back(v:View?)
}
