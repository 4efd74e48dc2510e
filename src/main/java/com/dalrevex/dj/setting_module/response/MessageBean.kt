package com.dalrevex.dj.setting_module.response

/**
 * ad_user_id is the only nullable field; all other fields are declared non-null.
 */
data class MessageBean(
    val ad_user_id: String?,
    val create_time: String,//创建时间
    val id: String,//id
    val msg: String,//消息
    val type: String,//消息类型
    val group: Int//消息 分组id
)
