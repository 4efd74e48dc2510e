/*
 * Prompt offering an app update, a MessageDialog with fixed texts: the left button defers the
 * update and the right updates now. The back key can close it; outside touches cannot.
 */
package com.dalrevex.dj.setting_module.customView.dialog

import com.dalrevex.dj.business_api.view.dialog.MessageDialog

internal class FoundNewVersionDialog : MessageDialog(null, null) {

    init {
        isCancelable = true
        isCanceledOnTouchOutside = false
    }

    override fun getTitle(): String {
        return "发现新版本"
    }

    override fun getContent(): String {
        return "为您检测到新版本，是否立即更新 ?"
    }

    override fun getLeftButtonText(): String {
        return "稍后更新"
    }

    override fun getRightButtonText(): String {
        return "立即更新"
    }
}
