/*
 * Lays out tabs from a caller-supplied list of TabBean values, each showing tabContent and
 * tabType, with a selected background and an indicator on the current tab. setTabs and
 * setSelectedTab change state and then call refresh, which rebinds every tab. Binding the selected
 * tab reports its position to the CostTabSelectedListener.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrevex.base.DensityUtils
import com.dalrevex.dj.home_module.R

class CostClickViewCtrTabLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : AbstractFTabLayout<CostClickViewHolder>(context, attr, defAttr) {
    /**
     * Holds the caller's list itself, not a copy, so edits to that list show after the next
     * refresh.
     */
    private var tabs: ArrayList<TabBean> = arrayListOf()
    private var tabSelectedListener: CostTabSelectedListener? = null
    override fun bindTab(holder: CostClickViewHolder, position: Int) {
        bindTabView(holder, position)
    }

    override fun createTab(parent: ViewGroup, viewType: Int): CostClickViewHolder {
        return createTabView(parent, viewType)
    }

    override fun onTabSelected(holder: CostClickViewHolder, position: Int) {
        showSelected(holder, position)
    }

    override fun onTabUnselected(holder: CostClickViewHolder, position: Int) {
        showUnselected(holder, position)
    }

    override fun getTabCount(): Int {
        return tabs.size
    }

    /**
     * The position parameter receives the view type, which LambdaRecyclerAdapter sets equal to the
     * adapter position.
     */
    private fun createTabView(
        parent: ViewGroup,
        position: Int
    ): CostClickViewHolder {
        val context = parent.context
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.home_cost_click_view_ctr_tab_layout, parent, false)
        return CostClickViewHolder(rootView)
    }

    private fun bindTabView(holder: CostClickViewHolder, position: Int) {
        val view = holder.itemView
        val lp = view.layoutParams
        // Width comes from this layout's width at bind time. With more than two tabs each takes
        // two fifths, e.g. 1000 px gives 400 px each, so the row scrolls. With one or two tabs
        // they split the width left after the converted padding, e.g. 1000 px minus 30 px gives
        // 485 px each.
        lp.width = if (tabs.size > 2) {
            width*2/ 5
        } else {
            (width - DensityUtils.dpToPx(context, mPaddingWidthPd).toInt()).div(2)
        }
        view.layoutParams = lp
        holder.tabName?.text = tabs[position].tabContent
        holder.type?.text = tabs[position].tabType
    }

    private fun showSelected(
        holder: CostClickViewHolder,
        position: Int
    ) {
        holder.background?.setBackgroundResource(R.drawable.home_cost_click_view_ctr_tab_selected_bg)
        holder.indicator?.visibility = VISIBLE
        // Called on every bind of the selected tab, not only when the selection changes.
        tabSelectedListener?.onSelected(position)
    }

    private fun showUnselected(holder: CostClickViewHolder, position: Int) {
        holder.background?.setBackgroundResource(R.drawable.home_cost_click_view_ctr_normal_bg)
        holder.indicator?.visibility = INVISIBLE
    }

    fun setTabs(tabs: ArrayList<TabBean>?) {
        if (tabs == null) {
            return
        }
        this.tabs = tabs
        refresh()
    }

    /**
     * No bounds check is made; an index past the last tab leaves every tab unselected.
     */
    fun setSelectedTab(position: Int) {
        mCurrentIndex = position
        refresh()
    }


    fun setTabSelectedListener(iListenerCostClickViewCtr: CostTabSelectedListener) {
        tabSelectedListener = iListenerCostClickViewCtr
    }

    override fun initialIndex(): Int = 0
    override fun getPaddingWidth(): Int = 10
}
