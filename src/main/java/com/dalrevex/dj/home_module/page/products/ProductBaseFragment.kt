/*
 * Provides the shared base for product pages: a subclass supplies the layout id, the binding setup
 * and the ProductLineViewModel presenter. onCreateView builds the presenter and inflates the
 * layout before onViewCreated sets the binding's lifecycle owner, which must happen in that order
 * because viewDataBinding is lateinit. Tab, chart-point and time-menu callbacks are forwarded to
 * the presenter as content type, device type and time duration. Refresh restarts on every
 * onResume, and tracking calls report each click with the page title.
 */
package com.dalrevex.dj.home_module.page.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalrevex.dj.business_api.base.DJBaseFragment
import com.dalrevex.dj.business_api.stat.StatAgent
import com.dalrevex.dj.business_api.utils.trackDateRange
import com.dalrevex.dj.business_api.utils.trackEventByType
import com.dalrevex.dj.home_module.R
import com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphSelectedPointListener
import com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView
import com.dalrevex.dj.home_module.customView.tab.CostTabSelectedListener
import com.dalrevex.dj.home_module.customView.tab.DeviceTabSelectedListener
import com.dalrevex.dj.home_module.customView.tab.TabClickListener

abstract class ProductBaseFragment : DJBaseFragment(), PopupMenu.OnDismissListener,
    PopupMenu.OnMenuItemClickListener, CurveGraphSelectedPointListener, CostTabSelectedListener,
    DeviceTabSelectedListener, TabClickListener, ProductTitleProvider {
    private lateinit var viewDataBinding: ViewDataBinding

    /**
     * 配置具体的viewbinding
     */
    abstract fun setupBinding(binding: ViewDataBinding)

    /**
     * 创建对应的layout资源id
     */
    abstract fun getLayoutId(): Int

    /**
     * 创建对应的Presenter
     */
    abstract fun createPresenter(): ProductLineViewModel

    private var presenter: ProductLineViewModel? = null
    private var popupMenu: PopupMenu? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new presenter is created each time the view is recreated, replacing the previous one.
        presenter = createPresenter()
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        setupBinding(viewDataBinding)
        return viewDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * 停止数据刷新
     */
    fun pauseChartRefresh() {
        presenter?.reset()
    }

    /**
     * 开启数据刷新
     */
    fun resumeChartRefresh() {
        presenter?.refresh()

    }

    override fun onResume() {
        super.onResume()
        resumeChartRefresh()

    }

    override fun onSelected(index: Int) {
        // The index is matched by declaration order, so 0 is COSTS and 3 is CTR; an index outside
        // 0..3 throws.
        presenter?.setContentType(ProductContentType.values()[index])

    }

    override fun onTabClicked(index: Int) {
        // If there is no presenter or no duration yet, device code 0 and the TODAY label are
        // reported.
        trackEventByType(
            index, requireContext(), getTitle(), presenter?.deviceTypeCode ?: 0,
            presenter?.timeDuration?.value?.content
                    ?: ProductTimeDurationType.TODAY.content
        )
    }

    override fun onPointSelected(view: CurveGraphView, index: Int) {
        // Without a presenter the toast gets an empty string.
        view.setDataToast(presenter?.getStatText(index) ?: "")
    }

    override fun onDeviceTabSelected(index: Int) {
        // The ordinal is used, not the code: index 1 selects PC, whose toInt is 3.
        presenter?.setDeviceType(ProductDeviceType.values()[index])
    }


    override fun onDismiss(menu: PopupMenu?) {

    }

    fun showTimeMenu(view: View?) {
        // The menu is built once and reused; if the first call has a null view, it stays null and
        // the next call tries again, though the stat is still reported.
        if (popupMenu == null) {
            popupMenu = if (view != null) PopupMenu(requireContext(), view) else null
            popupMenu?.run {
                menuInflater.inflate(R.menu.home_time_menu, popupMenu?.menu)
                setOnMenuItemClickListener(this@ProductBaseFragment)
                setOnDismissListener(this@ProductBaseFragment)
            }
        }
        popupMenu?.show()
        StatAgent.report(requireContext(), "时间框")
    }


    override fun onMenuItemClick(item: MenuItem?): Boolean {
        item?.let {
            // Item ids map to ordinals: today gives TODAY, morrow gives YESTERDAY, week gives
            // SEVENDAY, and unknown ids fall back to TODAY.
            val type = when (it.itemId) {
                R.id.today -> 0
                R.id.morrow -> 1
                R.id.week -> 2
                else -> 0
            }
            trackDateRange(type, requireContext(), getTitle())
            presenter?.setTimeDuration(ProductTimeDurationType.values()[type])
        }
        // Returning true marks every click as handled.
        return true
    }
}
