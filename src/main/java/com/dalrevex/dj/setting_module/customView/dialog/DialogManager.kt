package com.dalrevex.dj.setting_module.customView.dialog

import androidx.fragment.app.FragmentActivity
import com.dalrevex.base.activity.ActivityStack
import com.dalrevex.dj.business_api.view.dialog.DialogListener
import com.dalrevex.dj.business_api.view.dialog.MessageDialog
import java.util.WeakHashMap

internal class DialogManager {

    companion object {
        /**
         * Enum constants stay strongly reachable, so entries are never evicted. Once created, a
         * dialog is reused for that type, with the listener of each call.
         */
        private val dialogs = WeakHashMap<DialogType, MessageDialog>()

        /**
         * 显示指定类型的弹窗
         *
         * @param key 弹窗类型枚举
         */
        fun show(key: DialogType, listener: DialogListener) {
            if (dialogs[key] == null) {
                val dialog = when (key) {
                    DialogType.CLEAR_MEMORY -> ClearMemoryDialog()
                    DialogType.FOUND_NEW_APP_VERSION -> FoundNewVersionDialog()
                    DialogType.DELETE_ALL_NEWS -> DeleteAllNewsDialog()
                    DialogType.SIGN_OUT -> SignOutDialog()
                    else -> null
                }
                if (dialog == null) {
                    // Types without a dialog class, the push channel ones, fail here instead of
                    // showing nothing.
                    throw ClassNotFoundException("$key type dialog not found")
                } else {
                    dialogs[key] = dialog
                }
            }
            dialogs[key]?.setListener(listener)
            // The cast throws if the top activity is not a FragmentActivity.
            dialogs[key]?.show(ActivityStack.getTopActivity() as FragmentActivity)
        }
    }
}
