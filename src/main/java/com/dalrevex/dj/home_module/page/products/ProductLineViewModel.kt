/*
 * Holds the filter state for a product-line chart screen (line type, time range, device and
 * content) and exposes chart points, tab totals, bottom labels and point count as LiveData. Most
 * filter setters update state and then reload through loadRealTimeData. The content setter instead
 * rebuilds points from the repository's existing stats without fetching. Each load cancels the
 * previous job, runs the fetch on IO under a mutex, and publishes the resulting tabs and points on
 * Main. Subclasses choose only the default line type, and construction resets every filter before
 * starting the first load.
 */
package com.dalrevex.dj.home_module.page.products

import android.graphics.PointF
import android.util.SparseArray
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrevex.dj.business_api.app.AppContextHolder
import com.dalrevex.dj.business_api.base.Result
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.budget.AccountMapper
import com.dalrevex.dj.home_module.customView.tab.TabBean
import com.dalrevex.dj.home_module.model.TodayCostsData
import com.dalrevex.dj.home_module.model.generateAccount
import com.dalrevex.dj.home_module.page.stats.StatsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

abstract class ProductLineViewModel(private val repository: ProductLineRepository) : ViewModel() {

    // 当前产品图谱类型
    private var currentLineType: ProductLineType? = null

    /**
     * Handle of the latest load; loadRealTimeData cancels it before replacing it.
     */
    private var loadJob: Job? = null
    /**
     * Serializes loads so a new fetch cannot start its IO work while an earlier one still holds
     * the lock.
     */
    private val loadMutex = Mutex()

    // 主色调颜色值
    val primaryColor: Int = ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_FF49A9)

    // 图表底色
    val chartColors = arrayListOf(primaryColor, ContextCompat.getColor(AppContextHolder.getContext(), R.color.color_EDAAC9))


    // 时间范围类型
    private val timeDurationTypeLive =
        MutableLiveData<ProductTimeDurationType>(ProductTimeDurationType.TODAY)
    val timeDuration: LiveData<ProductTimeDurationType> = timeDurationTypeLive

    // 设备类型
    private val deviceTypeLive = MutableLiveData<ProductDeviceType?>(ProductDeviceType.ALL)
    /**
     * Numeric code of the selected device type, or 0 when the value is null.
     */
    val deviceTypeCode
        get() = deviceTypeLive.value?.toInt ?: 0


    /**
     * Selection for the UI to observe, written only by reset; it is separate from deviceTypeLive,
     * which is what loading reads.
     */
    val deviceTypeSelection = MutableLiveData<ProductDeviceType?>()
    /**
     * Changing the device reloads because the device filter is passed to the repository.
     */
    fun setDeviceType(type: ProductDeviceType) {
        deviceTypeLive.value = type
        loadRealTimeData()
    }

    // 内容类型
    private val contentTypeLive = MutableLiveData<ProductContentType?>(ProductContentType.COSTS)
    /**
     * UI-facing content selection; setTimeDuration can push COSTS here without changing
     * contentTypeLive.
     */
    val contentTypeSelection = MutableLiveData<ProductContentType?>()

    fun setContentType(type: ProductContentType) {
        contentTypeLive.value = type
        val content = contentTypeLive.value ?: ProductContentType.COSTS
        // No fetch happens here: points are rebuilt from the repository's current sparse stats, or
        // from an empty SparseArray when there are none, and set on the calling thread.
        setPoints(AccountMapper.toChartPoints(content, repository.getSparseStats() ?: SparseArray()))
    }


    // tab
    private val tabItemsLive = MutableLiveData<ArrayList<TabBean>>()
    val tabItems: LiveData<ArrayList<TabBean>> = tabItemsLive

    // 图表数据
    private val pointsLive = MutableLiveData<ArrayList<PointF>>()
    val points: LiveData<ArrayList<PointF>> = pointsLive

    // 图表底部统计文本
    private val statTextsLive = MutableLiveData<ArrayList<String>>(ProductChartConfig.hourLabels)


    val statTexts: LiveData<ArrayList<String>> = statTextsLive


    // 随产品线和时间范围变化的图表参数
    private val linePointsNumLive = MutableLiveData<Int>()
    /**
     * Number of points the chart line spans; setLineType recomputes it whenever the line type or
     * time range changes.
     */
    val linePointsNum: LiveData<Int> = linePointsNumLive


    init {

        // reset runs before refresh so the first load reads the default filters and the subclass's
        // default line type.
        reset()
        refresh()
    }


    //报告默认重置
    fun reset() {
        timeDurationTypeLive.value = ProductTimeDurationType.TODAY
        deviceTypeLive.value = ProductDeviceType.ALL
        contentTypeLive.value = ProductContentType.COSTS

        statTextsLive.value = ProductChartConfig.hourLabels

        deviceTypeSelection.value = ProductDeviceType.ALL
        contentTypeSelection.value = ProductContentType.COSTS
        // The range was just set to TODAY, so the point count comes from the default line type's
        // interval entry.
        setLineType(getDefaultLineType())
    }

    /**
     * Called from reset, which runs during construction as well as on later resets.
     */
    abstract fun getDefaultLineType(): ProductLineType


    /**
     * On a seven-day range the line's point count is dayCount whatever the line type; otherwise
     * each line type has its own interval count.
     */
    private fun setLineType(lineType: ProductLineType) {
        currentLineType = lineType
        // Example: SEVENDAY gives dayCount for any line, while TODAY on MOBILE gives
        // intervalCounts[1].
        linePointsNumLive.value = if (timeDurationTypeLive.value == ProductTimeDurationType.SEVENDAY) {
            ProductChartConfig.dayCount
        } else {
            when (lineType) {
                ProductLineType.SEARCH -> ProductChartConfig.intervalCounts[0]
                ProductLineType.MOBILE -> ProductChartConfig.intervalCounts[1]
                ProductLineType.VIEW -> ProductChartConfig.intervalCounts[2]
            }
        }

    }

    // 时间范围
    fun setTimeDuration(timeDurationType: ProductTimeDurationType) {
        when (timeDurationType) {
            ProductTimeDurationType.TODAY -> {
                // On TODAY a SEARCH line shows only costs and clicks tabs (see buildTabItems), so
                // a views or CTR selection is pushed back to COSTS for the UI.
                if (currentLineType==ProductLineType.SEARCH&&contentTypeLive.value != ProductContentType.COSTS&&contentTypeLive.value != ProductContentType.CLICKS){
                    contentTypeSelection.value = ProductContentType.COSTS
                }

                // postValue applies the labels later on the main thread, whereas the range and
                // point count below are set immediately.
                statTextsLive.postValue(ProductChartConfig.hourLabels)
            }

            ProductTimeDurationType.YESTERDAY -> {
                statTextsLive.postValue(ProductChartConfig.hourLabels)

            }

            ProductTimeDurationType.SEVENDAY -> {
                statTextsLive.postValue(ProductChartConfig.dateFormat)
            }
            else->{}
        }
        // The range must be stored before setLineType, which reads it to choose between dayCount
        // and the per-line interval count.
        timeDurationTypeLive.value = timeDurationType
        // Falls back to SEARCH when no line type has been set yet.
        setLineType(currentLineType?:ProductLineType.SEARCH)
        loadRealTimeData()
    }


    /**
     * Returns the label for one chart point; it is empty when no stats exist for that key.
     */
    fun getStatText(index:Int):String{
      return  buildStatText(index)
    }

    private fun loadRealTimeData() {
        // Cancelling the prior job drops a load that is still waiting for the mutex or fetching,
        // so an older result is less likely to overwrite a newer filter.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadMutex.withLock {
            withContext(Dispatchers.IO) {
                val deferred = async {
                    // Filters are read when the fetch starts, and each null falls back to a fixed
                    // default.
                    repository.fetchRealTimeData(
                        currentLineType ?: ProductLineType.SEARCH,
                        timeDurationTypeLive.value ?: ProductTimeDurationType.TODAY,
                        deviceType = deviceTypeLive.value ?: ProductDeviceType.ALL,
                        contentType = contentTypeLive.value ?: ProductContentType.COSTS
                    )
                }
                val result = deferred.await()
                when (result) {
                    is Result.Success -> {
                        val data = result.data.data
                        // Only the inner data of the response is summarised into the totals shown
                        // on the tabs.
                        val todayCosts = StatsBuilder.summarizeToday(data)
                        val tabs = buildTabItems(todayCosts)
                        val content = contentTypeLive.value ?: ProductContentType.COSTS
                        // Points come from the repository's sparse stats rather than from result,
                        // using the content type current at this moment.
                        val points = (AccountMapper.toChartPoints(content, repository.getSparseStats() ?: SparseArray()))
                        // Both LiveData updates switch to Main together because setValue must run
                        // on the main thread.
                        withContext(Dispatchers.Main) {
                            this@ProductLineViewModel.setTabItems(tabs)
                            this@ProductLineViewModel.setPoints(points)
                        }
                    }
                    else -> {
                        // Any non-success result builds tabs from summarizeToday(null) and clears
                        // the chart with an empty list.
                        val todayCosts = StatsBuilder.summarizeToday(null)
                        val tabs = buildTabItems(todayCosts)
                        withContext(Dispatchers.Main) {
                            this@ProductLineViewModel.setTabItems(tabs)
                            this@ProductLineViewModel.setPoints(arrayListOf())
                        }
                    }
                }
            }
            }
        }
    }

    /**
     * Public entry point for reloading with the current filters.
     */
    fun refresh() {
        loadRealTimeData()
    }


    /**
     * Callers must already be on Main; loadRealTimeData switches there before calling.
     */
    @MainThread
    private fun setTabItems(list: ArrayList<TabBean>) {
        tabItemsLive.value = list
    }

    @MainThread
    private fun setPoints(list: ArrayList<PointF>) {
        pointsLive.value = list
    }

    private fun buildTabItems(data: TodayCostsData): ArrayList<TabBean> {
        // SEARCH on TODAY gets two tabs, while SEARCH on other ranges, MOBILE and VIEW get four. A
        // null line type falls to the two-tab else branch.
        return when (currentLineType) {
            ProductLineType.SEARCH -> {
                if(timeDurationTypeLive.value == ProductTimeDurationType.TODAY){
                    arrayListOf(
                        TabBean("消费(元)", data.costs),
                        TabBean("点击(次)", data.clicks)
                    )
                }else {
                    arrayListOf(
                        TabBean("消费(元)", data.costs),
                        TabBean("点击(次)", data.clicks),
                        TabBean("展示(次)", data.views),
                        TabBean("CTR(百分比)", data.ctr)
                    )
                }
            }

            ProductLineType.MOBILE, ProductLineType.VIEW -> {
                arrayListOf(
                    TabBean("消费(元)", data.costs),
                    TabBean("点击(次)", data.clicks),
                    TabBean("展示(次)", data.views),
                    TabBean("CTR(百分比)", data.ctr)
                )
            }

            else -> {
                arrayListOf(
                    TabBean("消费(元)", data.costs),
                    TabBean("点击(次)", data.clicks)
                )
            }
        }
    }


    private fun buildStatText(index:Int):String{
        // The index is used as a SparseArray key, not a position, so absent stats or a missing key
        // yield null and an empty string.
        val data = repository.getSparseStats()?.get(index)
        return if (data != null) {
            // The text format follows the current content type, using COSTS when the value is
            // null.
            when (contentTypeLive.value ?: ProductContentType.COSTS) {
                ProductContentType.COSTS -> {
                    " ${data.time_slot}  ${data.costs}元消费 "
                }

                ProductContentType.CLICKS -> {
                    " ${data.time_slot}  ${data.clicks}次点击 "
                }

                ProductContentType.VIEWS -> {
                    " ${data.time_slot}  ${data.views}次展示 "
                }

                ProductContentType.CTR -> {
                    // ctr is scaled to a percentage before formatting; for example, 0.05 becomes
                    // 5.0 and is passed as text to generateAccount.
                    val text = generateAccount(data.ctr?.toFloat()?.times(100).toString())
                    " ${data.time_slot}  ctr为$text% "
                }
                else -> {
                    " ${data.time_slot}  ${data.costs}元消费 "
                }
            }
        } else {
            ""
        }
    }
}
