/*
 * Shows a horizontal RecyclerView of tabs inside this FrameLayout. The subclass supplies the tab
 * views, the tab count, the padding and the styling through TabAdapterCallbacks. The adapter calls
 * back into the subclass through three lambdas, and mCurrentIndex is the single selection state
 * that every bind reads.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration
import com.dalrevex.dj.home_module.R

abstract class AbstractFTabLayout<VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attr, defStyle), TabAdapterCallbacks<VH> {
    private val recyclerView: RecyclerView = RecyclerView(context)
    var mPaddingWidthPd: Int = 0
    /**
     * Index of the selected tab. Binding compares positions for equality, so an index outside 0
     * until the tab count leaves every tab unselected.
     */
    var mCurrentIndex: Int = 0
    var mFTabClickListener: TabClickListener? = null


    private val itemCountProvider = { getTabCount() }
    private val viewHolderFactory = { parent: ViewGroup, viewType: Int ->
        createTab(parent, viewType)
    }
    private val paddingWidthProvider = { getPaddingWidth() }
    /**
     * Runs on every bind, so onTabSelected fires again for the selected tab on each refresh. The
     * click handler keeps the position captured at this bind.
     */
    private val tabBinder: (VH, Int) -> Unit = { vh, position ->
        bindTab(vh, position)
        if (mCurrentIndex == position) {
            onTabSelected(vh, position)
        } else {
            onTabUnselected(vh, position)
        }
        vh.itemView.setOnClickListener {
            mFTabClickListener?.onTabClicked(position)
            mCurrentIndex = position
            // Rebinds every tab so the previously selected one is restyled as unselected.
            refresh()
        }
    }

    init {
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.layoutManager = linearLayoutManager
        // The padding is read only once, here, so later changes to what getPaddingWidth returns
        // are not picked up.
        setPaddingWidth(paddingWidthProvider)
        recyclerView.adapter = LambdaRecyclerAdapter(itemCountProvider, viewHolderFactory, tabBinder)
        addView(recyclerView)
        // Takes effect when the adapter next binds the tabs.
        mCurrentIndex = initialIndex()
    }

    private fun setPaddingWidth(providePaddingWidth: () -> Int) {
        mPaddingWidthPd = providePaddingWidth()
        if (mPaddingWidthPd > 0) {
            // Transparent divider that spaces the tabs apart
            recyclerView.addItemDecoration(
                DividerDecoration(
                    context,
                    1,
                    R.color.transparent,
                    getPaddingWidth()
                )
            )
        }
    }

    abstract fun initialIndex(): Int

    fun refresh() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    fun setFTabClickListener(listener: TabClickListener) {
        mFTabClickListener = listener
    }
}
