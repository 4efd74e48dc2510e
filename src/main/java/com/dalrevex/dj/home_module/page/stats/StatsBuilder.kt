/*
 * Turns sparse per-slot stats from the server into dense SparseArrays keyed by slot index, filling
 * missing slots with zero placeholders, and totals a list into display strings. The minute and day
 * builders first lay out slots from local midnight, `interval` milliseconds apart, then put each
 * data entry at index (slot time − midnight) / interval. The week builder instead keys seven dates
 * to indexes. summarizeToday sums the counts and costs and rounds them through the two private
 * formatters.
 */
package com.dalrevex.dj.home_module.page.stats

import android.util.SparseArray
import com.dalrevex.base.DataUtils
import com.dalrevex.dj.home_module.model.TodayCostsData
import com.dalrevex.dj.home_module.model.generateAccount
import com.dalrevex.dj.home_module.response.MinStatsData
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToLong

/**
 * 将服务端返回的稀疏分钟/每小时数据按 interval 或按天槽位填充到固定长度的 SparseArray，
 * 缺失槽位以 {clicks="0", costs="0.00"} 填充。
 */
class StatsBuilder {

    companion object {

        /** 今日用，按 interval 从 00:00 填充到当前时间与最后一条数据中较晚者 */
        fun buildMinuteStats(data: List<MinStatsData>, interval: Int): SparseArray<MinStatsData> {
            val result = SparseArray<MinStatsData>()
            val currentTime = DataUtils.formatToday("yyyy-MM-dd HH:mm")
            val today = DataUtils.formatToday("yyyy-MM-dd")
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val beginTime = sdf.parse("$today 00:00").time
            val currTime = sdf.parse(currentTime).time
            // Expects at least one entry and treats the last one as the latest slot.
            val lastCoordinate = sdf.parse("$today ${data[data.size - 1].time_slot}").time
            val endTime = currTime.coerceAtLeast(lastCoordinate)
            // Example: hourly interval 3,600,000 and end at 10:30 gives 37,800,000 / 3,600,000 =
            // 10, so the inclusive loop makes 11 slots, 00:00 through 10:00.
            val fillCount = ((endTime - beginTime) / interval).toInt()
            if (fillCount >= 0) {
                for (i in 0..fillCount) {
                    val newTimeMillis = beginTime + i * interval
                    val timeSlot = SimpleDateFormat("HH:mm").format(Date(newTimeMillis))
                    result.put(i, MinStatsData("0", "0.00", timeSlot))
                }
            }
            data.forEach {
                val newTimeMillis = sdf.parse("$today ${it.time_slot}").time
                // Example: slot 09:15 with an hourly interval gives 33,300,000 / 3,600,000 = 9,
                // replacing placeholder 9; a later entry in the same slot replaces an earlier one.
                val position = ((newTimeMillis - beginTime) / interval).toInt()
                // Rewrites costs on the caller's own object.
                it.costs = generateAccount(it.costs)
                result.put(position, it)
            }
            return result
        }

        /** 近 7 天用，按天填充 */
        fun buildWeekStats(data: List<MinStatsData>): SparseArray<MinStatsData> {
            val result = SparseArray<MinStatsData>()
            val dates = HashMap<String, Int>()
            for (i in 0..6) {
                // index runs from 7 down to 1, so slot 0 gets the oldest date and slot 6 the
                // newest.
                val index = 7 - i
                result.put(i, MinStatsData("0", "0.00", DataUtils.formatDaysAgo("yyyy-MM-dd", index)))
                dates[DataUtils.formatDaysAgo("yyyy-MM-dd", index)] = i
            }
            data.forEach {
                // Entries whose date is not among the seven are dropped, and their costs are left
                // unformatted.
                val key = dates[it.time_slot]
                if (key != null) {
                    result.put(key, it)
                }
            }
            return result
        }

        /** 单日视图用，按 interval 填充 24 小时 */
        fun buildDayStats(data: List<MinStatsData>, interval: Int): SparseArray<MinStatsData> {
            val result = SparseArray<MinStatsData>()
            val today = DataUtils.formatToday("yyyy-MM-dd")
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val beginTime = sdf.parse("$today 00:00").time
            // The lenient parser rolls 24:00 over to the next midnight, so the day holds 24
            // hourly or 288 five-minute slots.
            val endTime = sdf.parse("$today 24:00").time
            val length = endTime - beginTime
            val fillCount = (length / interval).toInt()
            if (fillCount >= 0) {
                // Exclusive upper bound, so 24:00 itself gets no slot.
                for (i in 0 until fillCount) {
                    result.put(i, MinStatsData("0", "0.00", SimpleDateFormat("HH:mm").format(Date(beginTime + i * interval))))
                }
            }
            data.forEach {
                val newTimeMillis = sdf.parse("$today ${it.time_slot}").time
                val position = ((newTimeMillis - beginTime) / interval).toInt()
                it.costs = generateAccount(it.costs)
                result.put(position, it)
            }
            return result
        }

        /** 汇总点击、消耗、展示及点击率 */
        fun summarizeToday(list: List<MinStatsData>?): TodayCostsData {
            var costs = 0.0
            var views = 0
            var clicks = 0
            var average = 0.0
            list?.forEach {
                clicks += it.clicks.toInt()
                costs += it.costs.toDouble()
                // A missing views value counts as zero.
                views += (it.views ?: "0").toInt()
            }
            // Skips the division when there are no views, leaving the rate at 0.
            if (!list.isNullOrEmpty() && views != 0) {
                average = clicks / views.toDouble()
            }
            return TodayCostsData(
                clicks.toString(),
                generateAccount(formatTwoDecimals(costs)),
                views.toString(),
                generateAccount(formatPercent(average)) + "%"
            )
        }

        /** 四舍五入保留两位小数 */
        private fun formatTwoDecimals(value: Double): String {
            // Example: 3.456 becomes 346, printed as "3" + "." + "46"; 0.05 becomes 5, and
            // padStart turns its remainder into "05" for "0.05".
            val rounded = (value * 100).roundToLong()
            val base = 100L
            return "${rounded / base}." + (rounded % base).toString().padStart(2, '0')
        }

        /** 比例转百分数，四舍五入保留两位小数 */
        private fun formatPercent(value: Double): String {
            // Example: 0.1234 becomes 1234 and prints "12.34"; the caller appends the percent
            // sign.
            val rounded = (value * 10000).roundToLong()
            val base = 100L
            return "${rounded / base}." + (rounded % base).toString().padStart(2, '0')
        }
    }
}
