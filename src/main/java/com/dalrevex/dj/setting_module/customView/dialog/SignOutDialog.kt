/*
 * Sign-out confirmation built on MessageDialog. Besides its fixed title, message and labels (left
 * cancel, right confirm), it overrides both button colours with colour resources. Unlike the other
 * dialogs here, it is public rather than internal.
 */
package com.dalrevex.dj.setting_module.customView.dialog

import androidx.annotation.ColorRes
import com.dalrevex.dj.business_api.view.dialog.MessageDialog
import com.dalrevex.dj.setting_module.R

class SignOutDialog : MessageDialog(null, null) {

    init {
        isCancelable = true
        isCanceledOnTouchOutside = false
    }

    @ColorRes
    override fun getLeftButtonColor(): Int {
        return R.color.color_2A6DEF
    }

    @ColorRes
    override fun getRightButtonColor(): Int {
        return R.color.color_666666
    }

    override fun getTitle(): String {
        return "退出确认"
    }

    override fun getContent(): String {
        return "确定退出当前账号？"
    }

    override fun getLeftButtonText(): String {
        return "取消"
    }

    override fun getRightButtonText(): String {
        return "确认"
    }

}
