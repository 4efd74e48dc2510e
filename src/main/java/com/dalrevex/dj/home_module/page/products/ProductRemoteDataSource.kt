/*
 * Fetches product line real-time stats through HomeApi and wraps them in a Result. getRealTimeData
 * picks the path by duration. The seven-day path reads the day cost list and merges it over zero
 * rows for recent days. Every other duration reads minute stats and picks either today's or the
 * comparison metrics. Both paths return an Error when the response counts as an invalid account.
 */
package com.dalrevex.dj.home_module.page.products

import com.dalrevex.base.DataUtils
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.isAccountInvalid
import com.dalrevex.dj.home_module.model.ProductLineRealTimeData
import com.dalrevex.dj.home_module.page.HomeApi
import com.dalrevex.dj.home_module.response.DayCostInfo
import com.dalrevex.dj.home_module.response.GetDayCostListResponse
import com.dalrevex.dj.home_module.response.GetUserMinStatsResponse
import com.dalrevex.dj.home_module.response.MinStatsData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductRemoteDataSource(private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO):ProductLineDataSource {
    override suspend fun getRealTimeData(type: ProductLineType, duration: ProductTimeDurationType,device: ProductDeviceType, content: ProductContentType): Result<ProductLineRealTimeData> {
        //七天
        if(ProductTimeDurationType.SEVENDAY == duration){
            return getSevenDayRealTimeData(type,device)
        }else{
            return getMinuteRealTimeData(type,device,duration)
        }
    }

    private fun getSevenDayRealTimeData(type: ProductLineType, device: ProductDeviceType): Result<ProductLineRealTimeData>{
        val response= HomeApi.fetchDayCostList(productLineType = type,deviceType = device)
        val response1 = response?.body() as GetDayCostListResponse?
        if(response1.isAccountInvalid()){
            return Result.Error(Exception("账户已过期--->"))
        }

        val list: ArrayList<DayCostInfo>? = response1?.data?.list

        // Rows are keyed by date string. The returned list follows HashMap iteration order, not
        // date order.
        val itemMap: HashMap<String?, MinStatsData> = HashMap()
        // An empty or missing list returns here before any zero rows are added, so the result is
        // an empty list rather than seven zero rows.
        if (list.isNullOrEmpty()) {
            return Result.Success(ProductLineRealTimeData(ArrayList(itemMap.values)))
        }

        // Adds zero rows for offsets 7 down to 1 passed to formatDaysAgo. For example, i = 0 gives
        // offset 7 and i = 6 gives offset 1.
        val today = 7
        for (i in 0..6){
            val time_solt = DataUtils.formatDaysAgo("yyyy-MM-dd", today - i)
            val item = MinStatsData("0","0.00",time_solt,"0","0.00")
            itemMap[item.time_slot] = item
        }

        if(null != list){
            for (info in list){
                // Null clicks, views, costs or ctr fall back to the same zero strings as the zero
                // rows.
                val item = MinStatsData(info.clicks ?: "0",info.costs ?: "0.00",info.date,info.views ?: "0",info.ctr ?: "0.00")
                // A server row with a matching date replaces that day's zero row. A date outside
                // the seven adds an extra row. A repeated date keeps the last one.
                itemMap[info.date] = item
            }
        }

        return Result.Success(ProductLineRealTimeData(ArrayList(itemMap.values)))
    }

    private fun getMinuteRealTimeData(type: ProductLineType, device: ProductDeviceType,duration: ProductTimeDurationType): Result<ProductLineRealTimeData>{
        val response= HomeApi.fetchUserMinStats(productLineType = type,deviceType = device,startTime = "0:00")
        val response1 = response?.body() as GetUserMinStatsResponse?
        if(response1.isAccountInvalid()){
            return Result.Error(Exception("账户已过期--->ProductRemoteDataSource().getRealTimeData"))
        }
        // YESTERDAY reads mom_metrics. Every other non-seven-day duration reads today_metrics.
        val list = if(duration == ProductTimeDurationType.YESTERDAY) response1?.data?.mom_metrics else response1?.data?.today_metrics
        if(null != list){
            return Result.Success(ProductLineRealTimeData(list))
        }
        return Result.Error(Exception("实时数据为null--->getRealTimeData.response?.body()?.data?.today_metrics"))
    }
}
