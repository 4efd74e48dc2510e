/*
 * Draws a filled, anti-aliased bar with rounded ends in a colour set through setColor.
 * onSizeChanged stores the size that onDraw uses, and the colour is copied into the paint on each
 * draw.
 */
package com.dalrevex.dj.home_module.customView.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class TabBaseLine @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : View(context, attributeSet, defAttr) {
    private var width = 0
    private var height = 0
    private val paint: Paint = Paint()
    @ColorInt
    private var color: Int = Color.BLACK

    init {
        initPaint()
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
        // postInvalidate queues a redraw and may be called off the UI thread.
        postInvalidate()
    }

    private fun initPaint() {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
    }

    /**
     * Example: a view 40 wide and 4 high gives circles of radius 2 centred at x 2 and x 38, plus a
     * rectangle from x 2 to x 38, which together make a bar 40 wide.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = color
        // A bar with rounded ends: two end circles joined by a rectangle
        canvas?.drawCircle(
            height.toFloat() / 2,
            height.toFloat() / 2,
            height.toFloat()/2,
            paint
        )
        canvas?.drawCircle(
            width.toFloat()-height.toFloat() / 2,
            height.toFloat() / 2,
            height.toFloat()/2,
            paint
        )
        canvas?.drawRect(
            height.toFloat()/2,
            0F,
            width - height.toFloat()/2,
            height.toFloat(),

            paint
        )
    }
}
