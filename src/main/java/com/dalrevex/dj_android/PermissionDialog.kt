/*
 * Failure dialog for a missing permission. The given permission names are built into the message
 * passed to MessageDialog, with a fixed title and cancel and go button labels.
 */
package com.dalrevex.dj_android

import com.dalrevex.dj.business_api.view.dialog.MessageDialog

class PermissionDialog(content: String) : MessageDialog(null, "没有" + content + "权限,应用无法正常使用，是否前往设置中开启") {
    override fun getTitle() = "获取权限失败"
    override fun getContent() = ""
    override fun getLeftButtonText() = "取消"
    override fun getRightButtonText() = "前往"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
