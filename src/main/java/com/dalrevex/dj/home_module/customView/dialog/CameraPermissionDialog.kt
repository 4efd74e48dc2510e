/*
 * A two-button message dialog asking to enable the camera for QR scanning. It supplies only the
 * title, the message and the cancel and enable button texts.
 */
package com.dalrevex.dj.home_module.customView.dialog

import com.dalrevex.dj.business_api.view.dialog.MessageDialog

class CameraPermissionDialog : MessageDialog(null, null) {

    override fun getTitle(): String = "摄像头权限申请"

    override fun getContent(): String = "使用二维码扫描功能，需要开启摄像头权限"

    override fun getLeftButtonText(): String = "取消"

    override fun getRightButtonText(): String = "开启"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
