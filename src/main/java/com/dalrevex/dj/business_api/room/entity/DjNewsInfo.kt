package com.dalrevex.dj.business_api.room.entity

import androidx.databinding.BaseObservable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalrevex.dj.business_api.utils.AccountManager

/**
 * 消息
 *
 * @property newsId 消息的id
 * @property title 消息的标题
 * @property content 消息的内容
 * @property time 消息显示的时间
 * @property watched 消息是否被点击过
 * @property show 消息是否显示
 * @property choose 消息是否选中
 * @property newsType 消息类型
 */
@Entity(tableName = "news")
data class DjNewsInfo(
    /** 消息的id **/
    @PrimaryKey val newsId: String,
    /** 新消息所属账号的id，默认为当前登录账号 **/
    var accountId: String = AccountManager.getCurrentChildAccountId(),
    /** 消息的标题 **/
    var title: String,
    /** 消息的内容 **/
    val content: String,
    /** 消息显示的时间 **/
    val time: String,
    /** 消息是否被点击过 **/
    var watched: Boolean = false,
    /** 消息是否显示 **/
    var show: Boolean = true,
    /** 消息是否选中 **/
    var choose: Boolean = false,
    /** 消息类型 **/
    var newsType: Int

) : BaseObservable()
