/*
 * Turns ItemTouchHelper swipes into a swipe-to-reveal row: instead of translating the item, it
 * scrolls the item view's content so that its last child group slides into view. onSelectedChanged
 * picks the one allowed direction per gesture, onChildDraw scrolls the row on each frame, and
 * clearView snaps it fully open or closed. The fields carry state for one gesture between these
 * callbacks: the last dX, the measured reveal width, the allowed direction and whether the row
 * still follows the finger. A high swipe threshold and escape velocity keep most swipes from
 * completing, so rows usually settle in clearView rather than reaching onSwiped.
 */
package com.dalrevex.dj.setting_module.customView.swipe

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.dalrevex.base.log.Logger

import kotlin.math.abs

class ItemTouchCallback(private val itemListener: ItemTouchListener) : ItemTouchHelper.Callback() {
    /**
     * Last dX seen while following the finger, reset to 0 on a new selection or on a drag the
     * wrong way; it is read on release.
     */
    private var swipeX = 0f
    /**
     * Pixel width of the hidden action group, refreshed on every swipe frame; it stays 0 until the
     * first frame.
     */
    private var revealWidth = 0
    /**
     * Exactly one of these two is set when a row is picked up: left opens a closed row, right
     * closes an open one.
     */
    private var swipeLeftAllowed = false
    private var swipeRightAllowed = false

    /**
     * True while the finger drives the scroll. It is set false on a release past half the reveal
     * width, so the settle frames keep the row moving instead of tracking dX back to 0.
     */
    private var followFinger = true

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Grid layouts get no swipe, and the drag flags are 0 for every layout.
        val swipeFlags = if (recyclerView.layoutManager is GridLayoutManager) 0 else ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(0, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        itemListener.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        // Returning false tells ItemTouchHelper nothing moved, so onMoved is not called, although
        // the listener has already been given both positions.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        itemListener.onItemSwiped(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        when (actionState) {
            // On release the holder is null. A drag of at least half the reveal width (integer
            // half, so 301 gives 150) turns off finger following for the settle animation.
            ItemTouchHelper.ACTION_STATE_IDLE -> if (abs(swipeX) >= revealWidth / 2) {
                followFinger = false
            }
            else -> if (viewHolder is NewsItemListener) {
                viewHolder.onSelected()
                followFinger = true
                swipeX = 0f
                swipeLeftAllowed = false
                swipeRightAllowed = false
                // A row already scrolled open (scrollX > 0) may only be swiped right to close it;
                // a closed row may only be swiped left to open it.
                val viewX = viewHolder.itemView.scrollX
                if (viewX > 0) {
                    swipeRightAllowed = true
                } else {
                    swipeLeftAllowed = true
                }
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }


    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is NewsItemListener) {
            viewHolder.onCleared()
            // Snaps by half the reveal width: with a width of 300, scrollX 160 opens to 300 and
            // scrollX 140 closes to 0.
            if (viewHolder.itemView.scrollX >= revealWidth / 2) {
                viewHolder.itemView.scrollTo(revealWidth, 0)
            } else {
                viewHolder.itemView.scrollTo(0, 0)
            }
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Measured on every frame so that changes to the group's visible children are picked
            // up.
            revealWidth = measureLastGroup(viewHolder)

            val viewX = viewHolder.itemView.scrollX

            // Opening a closed row: negative dX is clamped to the reveal width. With a width of
            // 300, dX -120 scrolls to 120 and dX -400 scrolls to 300.
            if (dX < 0 && swipeLeftAllowed && viewX <= revealWidth) {
                Logger.logError("${!followFinger} scrollX: $dX")
                val scrollX =
                    if (abs(dX) <= revealWidth) {
                        dX.toInt()
                    } else {
                        -revealWidth
                    }
                if (!followFinger) {
                    // Settling after release: as dX shrinks toward 0 the offset grows toward
                    // revealWidth, and it never drops below the current scroll, so the row only
                    // opens further. For example, width 300 and dX -80 give 220.
                    var offsetX = revealWidth + scrollX
                    if (offsetX <= viewX) offsetX = viewX
                    viewHolder.itemView.scrollTo(offsetX, 0)
                } else {
                    // A positive scrollX moves the content left, hence -scrollX.
                    viewHolder.itemView.scrollTo(-scrollX, 0)
                    swipeX = dX
                }
            } else if (dX > 0 && swipeLeftAllowed) {
                Logger.logError("右滑 ${!followFinger} scrollX: $dX")
                viewHolder.itemView.scrollTo(0, 0)
                swipeX = 0f
            } else if (dX > 0 && swipeRightAllowed && viewX >= 0) {
                Logger.logError("右滑下  ${!followFinger} scrollX: $dX")
                if (!followFinger) {
                    // Settling an open row shut: the scroll follows the shrinking dX down to 0 and
                    // never exceeds the current scroll.
                    val scrollX = if (abs(dX) <= abs(viewX)) {
                        dX.toInt()
                    } else {
                        viewX
                    }
                    viewHolder.itemView.scrollTo(scrollX, 0)
                } else {
                    val scrollX =
                        if (abs(dX) <= revealWidth) {
                            dX.toInt()
                        } else {
                            revealWidth
                        }
                    // Closing by finger: with a width of 300, dX 100 leaves the row scrolled to
                    // 200, and any dX beyond 300 closes it fully.
                    viewHolder.itemView.scrollTo(revealWidth - scrollX, 0)
                    swipeX = dX
                }
            } else if (dX < 0 && swipeRightAllowed) {
                Logger.logError("左滑  ${!followFinger} scrollX: $dX")
                viewHolder.itemView.scrollTo(0, 0)
                swipeX = 0f
            }
        } else {
            // All other action states fall back to the default translation.
            super.onChildDraw(
                canvas,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    override fun onMoved(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
        target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
    ) {
        Logger.logError("onMove")
    }


    // Sums the widths of the visible children of the given group and sets it as the group's width
    private fun measureItemGroup(holder: RecyclerView.ViewHolder, index: Int): Int {
        // The item view must be a ViewGroup whose child at index is a ViewGroup inside a
        // LinearLayout, and that group's children must use LinearLayoutCompat params; otherwise
        // these casts throw.
        val group: ViewGroup = (holder.itemView as ViewGroup).getChildAt(index) as ViewGroup
        var groupWidth = 0
        for (contentIndex in 0 until group.childCount) {
            val childView = group.getChildAt(contentIndex)
            if (childView.visibility == View.GONE) {
                continue
            }
            val tempData = (childView.layoutParams as LinearLayoutCompat.LayoutParams)
            groupWidth += childView.width + tempData.marginStart + tempData.marginEnd
        }
        val layoutParams = group.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = groupWidth
        group.layoutParams = layoutParams
        // Adds the group's own margins: two 80-px children with 10-px margins on each side give
        // 200, and group margins of 8+8 return 216.
        return groupWidth + (layoutParams.marginStart + layoutParams.marginEnd)
    }

    private fun measureLastGroup(holder: RecyclerView.ViewHolder): Int {
        // The action group must be the item view's last child.
        val index = (holder.itemView as ViewGroup).childCount - 1
        return measureItemGroup(holder, index)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A hundredfold escape velocity means a fling alone rarely completes the swipe.
        return defaultValue * 100
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // ItemTouchHelper reads this as a fraction of the item's width, so 1.5 requires a drag
        // past the full width before onSwiped fires.
        return 1.5f
    }
}
