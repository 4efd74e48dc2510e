/*
 * Analytics helpers that build property maps and send events through StatAgent. Integer codes from
 * the UI are mapped by when blocks to event ids or property texts. Codes not listed send nothing,
 * except that device codes fall back to 全部. The KEY_ constants name the properties, and every
 * parameterized event carries the product line.
 */
package com.dalrevex.dj.business_api.utils

import android.content.Context
import com.dalrevex.dj.business_api.stat.StatAgent

const val KEY_PRODUCT_LINE = "产品线"
const val KEY_DEVICE_TYPE = "设备类型"
/**
 * Used as the key for the time property in trackEventWithDeviceAndTime.
 */
const val KEY_TIME_DEVICE = "时间类型"
const val KEY_CONTENT_TYPE = "内容类型"

const val PRODUCT_LINE_DISPLAY_TEXT = "展示"
const val PRODUCT_LINE_CONSUME_TEXT = "消费"
const val PRODUCT_LINE_CTR_TEXT = "CTR"
const val PRODUCT_LINE_CLICK_TEXT = "点击"

const val DEVICE_ALL_TEXT = "全部"
const val DEVICE_DESKTOP_TEXT = "计算机"
const val DEVICE_MOBILE_TEXT = "移动"

const val DATE_TYPE_TODAY_TEXT = "今日"
const val DATE_TYPE_YESTERDAY_TEXT = "昨日"
const val DATE_TYPE__LATEST7DAY_TEXT = "最近7日"

const val MESSAGE_ALL_TEXT = "全部消息"
const val MESSAGE_TOP_UP_TEXT = "余额不足"
const val MESSAGE_BUDGET_CRASH_TEXT = "预算撞线"
const val MESSAGE_CLUE_DATA_TEXT = "线索数据"


/*
* 设置预算保存时候的通用统计
*/
fun trackBudgetSave(context: Context, value: String) {
    // The three budget helpers differ only in event id. value is sent under the product line key.
    trackProductLineEvent(value, context, "预算设置-保存")
}

/*
* 不限定预算时候的通用统计
*/
fun trackUnlimitedBudget(context: Context, value: String) {
    trackProductLineEvent(value, context, "不限定预算")
}

/*
* 每日预算时候的通用统计
*/
fun trackDailyBudget(context: Context, value: String) {
    trackProductLineEvent(value, context, "每日预算")
}

/*
* 首页各个设备类型的统计
*/
fun trackHomeDeviceType(type: Int, context: Context, value: String) {
    // Only codes 0 to 2 report, with the device text built into the event id. value becomes the
    // product line.
    when (type) {
        0 -> {
            trackEventWithProductLine(context, "首页设备类型_全部", value)
        }
        1 -> {
            trackEventWithProductLine(context, "首页设备类型_计算机", value)
        }
        2 -> {
            trackEventWithProductLine(context, "首页设备类型_移动", value)
        }
    }
}

/*
* 首页各个日期类型的统计
*/
fun trackDateRange(range: Int, context: Context, productLine: String) {
    // The date label itself is the event id. For example, range 1 reports event 昨日 with only the
    // product line. Other ranges report nothing.
    when (range) {
        0 -> {
            trackEvent(context, DATE_TYPE_TODAY_TEXT, productLine, null, null)
        }
        1 -> {
            trackEvent(context, DATE_TYPE_YESTERDAY_TEXT, productLine, null, null)
        }
        2 -> {
            trackEvent(context, DATE_TYPE__LATEST7DAY_TEXT, productLine, null, null)
        }
    }
}

fun trackEvent(
    context: Context,
    eventId: String,
    productLine: String,
    deviceType: String?,
    contentType: String?
) {
    val properties = HashMap<String, String>()
    properties[KEY_PRODUCT_LINE] = productLine
    // Null device or content types leave the property out rather than sending an empty value.
    if (deviceType != null)
        properties[KEY_DEVICE_TYPE] = deviceType
    if (contentType != null)
        properties[KEY_CONTENT_TYPE] = contentType
    StatAgent.reportWithParams(context, eventId, properties)
}

/*
* 通用的4中展示数据类型的统计 展示 消费 点击 CTR
*/
fun trackEventByType(
    eventType: Int,
    context: Context,
    productLine: String,
    deviceType: Int,
    time: String
) {
    // The codes map 0 to consume, 1 to click, 2 to display and 3 to CTR, which is not the order
    // the constants are declared in. Other codes report nothing.
    when (eventType) {
        0 -> {
            trackEventWithDeviceAndTime(
                context,
                PRODUCT_LINE_CONSUME_TEXT,
                productLine,
                getDeviceTypeName(deviceType),
                time
            )
        }
        1 -> {
            trackEventWithDeviceAndTime(
                context,
                PRODUCT_LINE_CLICK_TEXT,
                productLine,
                getDeviceTypeName(deviceType),
                time
            )
        }
        2 -> {
            trackEventWithDeviceAndTime(
                context,
                PRODUCT_LINE_DISPLAY_TEXT,
                productLine,
                getDeviceTypeName(deviceType),
                time
            )
        }
        3 -> {
            trackEventWithDeviceAndTime(
                context,
                PRODUCT_LINE_CTR_TEXT,
                productLine,
                getDeviceTypeName(deviceType),
                time
            )
        }
    }
}

fun trackEventWithDeviceAndTime(
    context: Context,
    eventId: String,
    productLine: String,
    deviceType: String,
    time: String
) {
    // All three properties are always set.
    val properties = HashMap<String, String>()
    properties[KEY_PRODUCT_LINE] = productLine
    properties[KEY_DEVICE_TYPE] = deviceType
    properties[KEY_TIME_DEVICE] = time
    StatAgent.reportWithParams(context, eventId, properties)
}

/*
* 不需要设备和时间属性的事假关系数据统计
*/
fun trackEventWithProductLine(context: Context, eventId: String, value: String) {
    val properties = HashMap<String, String>()
    properties[KEY_PRODUCT_LINE] = value
    StatAgent.reportWithParams(context, eventId, properties)
}


/*
* 消息页面统计
*/
fun trackMessageCategory(context: Context, category: Int) {
    // Categories 0 to 3 send a bare event with no properties. Any other category sends nothing.
    when (category) {
        0 -> {
            StatAgent.report(context, MESSAGE_ALL_TEXT)
        }
        1 -> {
            StatAgent.report(context, MESSAGE_TOP_UP_TEXT)
        }
        2 -> {
            StatAgent.report(context, MESSAGE_BUDGET_CRASH_TEXT)
        }
        3 -> {
            StatAgent.report(context, MESSAGE_CLUE_DATA_TEXT)
        }
    }
}

private fun trackProductLineEvent(value: String, context: Context, eventId: String) {
    val properties = HashMap<String, String>()
    properties[KEY_PRODUCT_LINE] = value
    StatAgent.reportWithParams(context, eventId, properties)
}

/**
 * @description: 将设备类型码转换为文本
 */
private fun getDeviceTypeName(deviceType: Int): String {
    // These device codes differ from trackHomeDeviceType. 3 maps to 计算机 and 4 to 移动, while 0, 1, 2
    // or any other value maps to 全部.
    return when (deviceType) {
        3 -> {
            DEVICE_DESKTOP_TEXT
        }
        4 -> {
            DEVICE_MOBILE_TEXT
        }
        else -> {
            DEVICE_ALL_TEXT
        }
    }
}
