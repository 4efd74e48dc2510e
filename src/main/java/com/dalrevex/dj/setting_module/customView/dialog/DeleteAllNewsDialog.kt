/*
 * Confirmation dialog for deleting the selected messages, giving MessageDialog fixed texts. Here
 * the left button reads confirm and the right cancel, so listeners must map the sides accordingly.
 */
package com.dalrevex.dj.setting_module.customView.dialog

import com.dalrevex.dj.business_api.view.dialog.MessageDialog

internal class DeleteAllNewsDialog : MessageDialog(null, null) {

    init {
        isCancelable = true
        isCanceledOnTouchOutside = false
    }

    override fun getTitle(): String {
        return "删除确认"
    }

    override fun getContent(): String {
        return "是否确认删除所选消息"
    }

    override fun getLeftButtonText(): String {
        return "确认"
    }

    override fun getRightButtonText(): String {
        return "取消"
    }
}
