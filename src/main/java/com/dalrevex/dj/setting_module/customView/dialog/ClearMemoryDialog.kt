/*
 * Confirmation dialog for clearing the cache, built on MessageDialog with fixed title, message and
 * button labels (left cancel, right confirm). The back key dismisses it; outside taps don't.
 */
package com.dalrevex.dj.setting_module.customView.dialog

import com.dalrevex.dj.business_api.view.dialog.MessageDialog

internal class ClearMemoryDialog : MessageDialog(null, null) {

    init {
        isCancelable = true
        isCanceledOnTouchOutside = false
    }

    override fun getTitle(): String {
        return "清空缓存确认"
    }

    override fun getContent(): String {
        return "清空缓存为您释放更多空间，不影响您的使用和操作，您确认清空吗 ?"
    }

    override fun getLeftButtonText(): String {
        return "取消"
    }

    override fun getRightButtonText(): String {
        return "确认"
    }
}
