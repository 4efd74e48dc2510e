/*
 * Draws solid divider bars between RecyclerView items for one of two LinearLayoutManager
 * orientations. The constructor resolves the colors into paints and the width into pixels once.
 * getItemOffsets reserves that space for each item and onDraw paints into it, so both must branch
 * on orientation the same way. With HORIZONTAL the space and bar sit below each child, and with
 * VERTICAL they sit to its right.
 */
package com.dalrevex.dj.business_api.view.recyclerView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrevex.base.DensityUtils

/**
 *
 * RecyclerView自定义分割线
 *
 */
class DividerDecoration(
    private val context: Context,
    private val orientation: Int,
    @ColorRes private val dividerColor: Int,
    dividerWidth: Int,
    private val startOffset: Int = 0,
    @ColorRes private val secondaryColor: Int = 0
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint()
    /**
     * Holds the raw width only until init replaces it with the DensityUtils.dpToPx result
     * truncated to Int.
     */
    private var dividerSize = dividerWidth
    /**
     * Stays null when secondaryColor is 0, which turns off the full-width underlay in
     * drawHorizontal.
     */
    private var secondaryPaint: Paint? = null
    init {

        dividerPaint.color = ContextCompat.getColor(context, dividerColor)
        dividerSize = DensityUtils.dpToPx(context, dividerWidth).toInt()

        if (secondaryColor != 0) {
            secondaryPaint = Paint()
            secondaryPaint?.color=ContextCompat.getColor(context, secondaryColor)
        }


    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Any orientation other than the two LinearLayoutManager constants throws, here and in
        // onDraw.
        when (orientation) {
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL -> outRect.set(
                0, 0, 0,
                dividerSize
            )
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL -> outRect.set(
                0, 0,
                dividerSize, 0
            )
            else -> throw ClassNotFoundException("orientation must be LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL ")
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when (orientation) {
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL -> drawHorizontal(canvas, parent)
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL -> drawVertical(canvas, parent)
            else -> throw
            ClassNotFoundException("orientation must be LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL ")
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount
        // Stops one short of childCount, so the last attached child gets its offset but no bar.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val childParams = child
                .layoutParams as RecyclerView.LayoutParams
            // Example: child right 300, rightMargin 8, dividerSize 2 gives a bar from x 308 to 310
            // across the padded height.
            val left = child.right + childParams.rightMargin
            val right = left + dividerSize
            canvas.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(), bottom.toFloat(), dividerPaint
            )
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingStart
        val right = parent.width - parent.paddingEnd

        // startOffset is used as raw pixels, unlike dividerWidth, and when non-zero it insets the
        // main bar by the same amount at both ends.
        val substitutePaddingStart = if (startOffset != 0) startOffset else parent.paddingStart
        val substitutePaddingEnd = if (startOffset != 0) parent.width - startOffset else parent.width - parent.paddingEnd
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childParams = child
                .layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + childParams.bottomMargin
            val bottom = top + dividerSize
            // The secondary bar spans the padded width and is painted first, so the main bar
            // covers it except at the inset ends; e.g. width 1080, no padding and startOffset 32
            // leave 32 px of secondary color at each side.
            secondaryPaint?.let {
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), it)
            }
            canvas.drawRect(substitutePaddingStart.toFloat(), top.toFloat(), substitutePaddingEnd.toFloat(), bottom.toFloat(), dividerPaint)
        }
    }
}
