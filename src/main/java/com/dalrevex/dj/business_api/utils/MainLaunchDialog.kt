/*
 * Shows a toast from any thread by launching a GlobalScope coroutine on the main dispatcher.
 */
package com.dalrevex.dj.business_api.utils

import com.dalrevex.dj.business_api.view.toast.ToastManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun showMainDispatcherToast(content: String) {
    GlobalScope.launch(Dispatchers.Main) {
        ToastManager.getInstance().show(content)
    }
}
