/*
 * Shows three fixed device type labels as tabs, colouring the selected label and hiding the
 * separator after the last one. Selection lives in mCurrentIndex from the base class, and
 * setSelectedTab changes it and then refreshes. Each bind of the selected tab reports its position
 * to the DeviceTabSelectedListener.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalrevex.dj.home_module.R

class DeviceTypeTabLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : AbstractFTabLayout<DeviceTypeViewHolder>(context, attributeSet, defAttr) {
    /**
     * Fixed labels whose count drives getTabCount and the last-tab check in bindTabView.
     */
    private val tabNames = arrayListOf("全部", "计算机", "移动")
    private var tabSelectedListener: DeviceTabSelectedListener? = null
    override fun bindTab(holder: DeviceTypeViewHolder, position: Int) {
        bindTabView(holder, position)
    }

    override fun createTab(parent: ViewGroup, viewType: Int): DeviceTypeViewHolder {
        return createTabView(parent, viewType)
    }

    override fun onTabSelected(holder: DeviceTypeViewHolder, position: Int) {
        showSelected(holder, position)
    }

    override fun onTabUnselected(holder: DeviceTypeViewHolder, position: Int) {
        showUnselected(holder, position)
    }

    override fun getTabCount(): Int {
        return tabNames.size
    }

    private fun createTabView(
        parent: ViewGroup,
        position: Int
    ): DeviceTypeViewHolder {
        val context = parent.context
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.home_device_type_tab_layout, parent, false)
        return DeviceTypeViewHolder(layout)
    }

    /**
     * Line visibility is set on both branches because holders are rebound on every refresh.
     */
    private fun bindTabView(holder: DeviceTypeViewHolder, position: Int) {
        holder.tabName?.text = tabNames[position]
        // The last tab has no separator line
        if (position == tabNames.size-1) {
            holder.line?.visibility = GONE
        } else {
            holder.line?.visibility = View.VISIBLE
        }
    }

    private fun showSelected(holder: DeviceTypeViewHolder, position: Int) {
        holder.tabName?.setTextColor(ContextCompat.getColor(context,R.color.color_0787ff))
        // Fires on every bind of the selected tab, including each refresh.
        tabSelectedListener?.onDeviceTabSelected(position)
    }

    private fun showUnselected(holder: DeviceTypeViewHolder, position: Int) {
        holder.tabName?.setTextColor(ContextCompat.getColor(context,R.color.color_999999))
    }

    fun setSelectedTab(integer: Int?) {
        // A null index is ignored and the current selection stays as it is.
        if (integer == null) {
            return
        }
        mCurrentIndex = integer
        refresh()
    }

    fun setDeviceTabSelectedListener(iDeviceTabSelectedListener: DeviceTabSelectedListener) {
        tabSelectedListener = iDeviceTabSelectedListener
    }


    override fun initialIndex(): Int = 0
    /**
     * A padding above zero makes the base class add its spacing decoration.
     */
    override fun getPaddingWidth(): Int = 1
}
