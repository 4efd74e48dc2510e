/*
 * Fetches real-time product-line data on the IO dispatcher and caches a grouped copy in minStats,
 * which getSparseStats returns. The remote source is used when useRemote is true, otherwise the
 * local one. A success with a non-empty list is grouped and returned as it came. A null or empty
 * list, or any non-success result, resets minStats to the grouping of an empty list and returns an
 * error, so stale groups from an earlier fetch are never read.
 */
package com.dalrevex.dj.home_module.page.products

import android.util.SparseArray
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.budget.AccountMapper
import com.dalrevex.dj.home_module.model.ProductLineRealTimeData
import com.dalrevex.dj.home_module.response.MinStatsData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 页面数据同步中心，连接内存，本地和远程数据的中枢处理
 */
class DefaultProductLinesRepository(
    private val remoteDataSource: ProductLineDataSource, private val localDataSource: ProductLineDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val useRemote: Boolean = true,
    private var minStats: SparseArray<MinStatsData>? = SparseArray()
) : ProductLineRepository {

    fun setMinStats(sparseArray: SparseArray<MinStatsData>?) {
        minStats = sparseArray
    }

    override fun getSparseStats() = minStats

    override suspend fun fetchRealTimeData(
        lineType: ProductLineType,
        timeDuration: ProductTimeDurationType, deviceType: ProductDeviceType,
        contentType: ProductContentType
    ) = withContext(ioDispatcher) {
        val newData = if (useRemote) {
            remoteDataSource.getRealTimeData(
                lineType,
                timeDuration,
                deviceType,
                contentType
            )

        } else {
            localDataSource.getRealTimeData(lineType, timeDuration, deviceType, contentType)
        }
        if (newData is Result.Success) {
            // A null list is handled the same as an empty one, and both count as a failure.
            if (newData.data.data.isNullOrEmpty()) {
                setMinStats(AccountMapper.groupSlots(ArrayList()))
                Result.Error(Exception("获取实时数据失败"))
            } else {
                setMinStats(
                    when (timeDuration) {
                        ProductTimeDurationType.SEVENDAY -> AccountMapper.groupSlots(newData.data.data)
                        ProductTimeDurationType.YESTERDAY -> AccountMapper.groupSlotsByType(
                            newData.data.data, lineType
                        )
                        else -> AccountMapper.groupByInterval(newData.data.data, lineType)
                    }
                )

                newData
            }
        } else {
            setMinStats(AccountMapper.groupSlots(ArrayList()))
            Result.Error(Exception("获取实时数据失败"))
        }


    }
}
