/*
 * A two-button message dialog reporting an invalid QR code format. It supplies only the title, the
 * message and the give-up and retry button texts.
 */
package com.dalrevex.dj.home_module.customView.dialog

import com.dalrevex.dj.business_api.view.dialog.MessageDialog

class QrErrorDialog : MessageDialog(null, null) {

    override fun getTitle(): String = "二维码格式异常"

    override fun getContent(): String = "请扫描示例平台官网上的登录二维码"

    override fun getLeftButtonText(): String = "放弃"

    override fun getRightButtonText(): String = "重试"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
