/*
 * Callback contract for reporting whether editing has started or ended.
 */
package com.dalrevex.dj.setting_module

interface EditStatusListener {
    fun onEditStatusChanged(isEditing: Boolean)
}
