package com.dalrevex.dj.setting_module.customView.dialog

/**
 * OPEN_PUSH_CHANNEL and CLOSE_PUSH_CHANNEL have no dialog in DialogManager, so show() throws for
 * them.
 */
internal enum class DialogType {
    CLEAR_MEMORY,//清除缓存对话框
    FOUND_NEW_APP_VERSION,//发现新版本对话框
    OPEN_PUSH_CHANNEL,//开启推送
    CLOSE_PUSH_CHANNEL,//关闭推送
    DELETE_ALL_NEWS,//删除全部消息记录
    SIGN_OUT,//退出登录
}
