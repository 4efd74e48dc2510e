/*
 * A custom View that draws a line chart: x-axis labels along the bottom edge, a baseline above
 * them, tick marks, horizontal guide lines, a polyline of data points and, while a touch is
 * active, a vertical indicator, a marked point and a text box. onDraw runs in a fixed order,
 * because the label row fixes where the baseline goes and the baseline's y (axisY) places
 * everything else. Data points arrive with x as an index and y as a raw value. toScreenPoints
 * converts them to pixels using pointSpacing and axisY, which is why data set before the first
 * draw waits in pendingPoints. Touch events store selectedX and request a redraw. The drawing pass
 * maps selectedX to a point index and notifies the listener.
 */
package com.dalrevex.dj.home_module.customView.curveGraph

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.dalrevex.base.DensityUtils
import com.dalrevex.dj.business_api.app.AppContextHolder

class CurveGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Pixel y of the baseline. It stays 0 until the first onDraw, so setPointsData and
     * drawSelectedIndicator read a value of 0 or less as "not drawn yet".
     */
    private var axisY = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    private var selectedPointListener: CurveGraphSelectedPointListener? = null
    private var pointsNum = 0

    /**
     * Pixel distance between adjacent point indices. For example, a 360 px width with 6 px padding
     * per side and pointsNum 7 gives 348 / 6 = 58 px.
     */
    private var pointSpacing = 0f

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Spacing depends on the width, so it is recomputed here. Points that were already
        // converted keep their old pixel positions.
        pointSpacing = calcPointSpacing()
    }

    /**
     * Width left for ticks and points once horizontal padding is removed from both sides.
     */
    private fun contentWidth() = viewWidth - horizontalPaddingPx() - horizontalPaddingPx()

    private fun calcPointSpacing() = contentWidth() / (pointsNum - 1)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // drawXLineTabs returns the label baseline y, and drawBaseline places the axis above the
        // labels and returns that y as axisY.
        axisY =
            drawBaseline(canvas, drawXLineTabs(tabTextPaint, canvas, xLineTabs))
        // Pending data is converted only here, because axisY is now known and toScreenPoints needs
        // it.
        pendingPoints?.let {
            points = toScreenPoints(it)
            pendingPoints = null
        }
        drawXTicks(baselinePaint, canvas, axisY, xLineTabs)
        drawGuideGrid(canvas, axisY)
        drawCurve(points, canvas)
        drawSelectedIndicator(canvas, axisY)
    }

    private fun initPaints() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        tabTextPaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        baselinePaint.style = Paint.Style.STROKE
        guideLinePaint.style = Paint.Style.STROKE
        curvePaint.run {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        dotPaint.run {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    private var tabTextPaint = Paint()
    private var xLineTabsTextColor: Int = Color.BLACK
    private var xLineTabs: ArrayList<String> = ArrayList()
    private var xLineTabTextSize = 13f
    fun setXLineTabs(tabs: ArrayList<String>?) {
        tabs?.run {
            xLineTabs = this
            postInvalidate()
        }
    }

    fun setXLineTabsTextColor(@ColorInt color: Int) {
        xLineTabsTextColor = color
        postInvalidate()
    }

    fun setXLineTabTextSize(size: Float) {
        xLineTabTextSize = size
        postInvalidate()
    }

    private val tabPadding = 5f

    private fun drawXLineTabs(
        paint: Paint,
        canvas: Canvas?,
        list: ArrayList<String>?
    ): Float {
        // Labels are measured with the passed paint, while size and colour are set on
        // tabTextPaint. onDraw passes that same paint, so the two agree.
        list?.run {
            tabTextPaint.textSize = DensityUtils.dpToPx(context, xLineTabTextSize)
            tabTextPaint.color = xLineTabsTextColor
            val viewWidth = viewWidth - 0
            val instance = StringBuilder()
            list.forEach { instance.append(it) }
            val tabsWidth =
                paint.measureText(instance.toString())
            val listSize = list.size
            // The width left over after all label text is split evenly into listSize - 1 gaps, so
            // the first label starts at x 0 and the last ends at the right edge. For example,
            // width 300, text 180 and 4 labels give a gap of 40.
            val avgGap = (viewWidth - tabsWidth) / (listSize - 1)
            // The labels' text baseline sits tabPadding dp above the bottom of the view.
            val y = viewHeight.toFloat() - DensityUtils.dpToPx(
                context,
                tabPadding
            )
            // The builder is reused to collect the text of the preceding labels for measuring.
            instance.clear()
            IntRange(0, listSize - 1).forEach {
                // each tab starts after the widths of all preceding tabs plus the gaps before it
                val startLocation = if (it > 0) {
                    instance.append(list[it - 1])
                    (avgGap * it) + paint.measureText(instance.toString())
                } else {
                    avgGap * it
                }
                canvas?.drawText(list[it], startLocation, y, paint)
            }
            return y
        }
        return 0f
    }

    private fun drawXTicks(
        paint: Paint,
        canvas: Canvas?,
        baseline: Float,
        thePointerList: ArrayList<String>
    ) {
        val listSize = thePointerList.size
        // Ticks are spaced over the padded content width, one per label. They line up with the
        // data points only when the label count equals pointsNum.
        val lineGap = contentWidth() / (listSize - 1)
        thePointerList.indices.forEach {
            val startX = it * lineGap + horizontalPaddingPx()
            // Ticks rise tickLength dp upward from the baseline, since a smaller y is higher on
            // screen.
            val startY = baseline - DensityUtils.dpToPx(
                context,
                tickLength
            )
            canvas?.drawLine(startX, baseline, startX, startY, paint)
        }
    }

    private var baselinePaint = Paint()
    private var baselineWidth = 1f
    private var baselineColor: Int = Color.BLACK
    private fun drawBaseline(canvas: Canvas?, y: Float): Float {
        baselinePaint.color = baselineColor
        baselinePaint.strokeWidth = DensityUtils.dpToPx(
            context, baselineWidth
        )
        val startX = horizontalPaddingPx()
        val endX = viewWidth - horizontalPaddingPx()
        // fontMetrics.top is negative, so y + top is the top of the label text. The axis sits a
        // further tabPadding dp above that.
        val startY = y + tabTextPaint.fontMetrics.top - DensityUtils.dpToPx(
            context,
            tabPadding
        )
        canvas?.run {
            val path = Path().apply {
                moveTo(startX, startY)
                lineTo(endX, startY)
            }
            drawPath(path, baselinePaint)
        }
        return startY
    }

    private var guideLinePaint = Paint()
    private var drawGuideLines = true
    private var guideLineColor = Color.parseColor("#E3E7EA")
    private var guideLineWidth = 0.5f
    private var guideLinesCount = 10
    private fun drawGuideGrid(
        canvas: Canvas?,
        axisY: Float
    ) {
        // A count below 2 skips the grid, which also avoids the integer division by zero when the
        // count is 1.
        if (!drawGuideLines || guideLinesCount < 2) return
        guideLinePaint.color = guideLineColor
        guideLinePaint.strokeWidth = DensityUtils.dpToPx(
            context, guideLineWidth
        )
        val startX = 0f
        val endX = viewWidth.toFloat()
        // Integer division over the whole view height. For example, height 450 and 10 lines give
        // 50, so the lines sit at axisY - 50 up to axisY - 450. Starting at 1 leaves the baseline
        // itself undrawn.
        val gapY = viewHeight / (guideLinesCount - 1)
        val path = Path()
        (1 until guideLinesCount).forEach { count ->
            val startY = axisY - gapY * count
            path.run {
                moveTo(startX, startY)
                lineTo(endX, startY)
            }
        }
        canvas?.drawPath(path, guideLinePaint)
    }

    private var curvePaint = Paint()
    private var curveLineColor = Color.BLACK
    private var curveLineWidth = 1f
    /**
     * A null width is ignored. The width is in dp and is converted at draw time.
     */
    fun setCurveLineWidth(width: Float?) {
        width?.run {
            curveLineWidth = width
            postInvalidate()
        }
    }

    fun setCurveLineColor(@ColorInt color: Int?) {
        color?.run {
            curveLineColor = color
            postInvalidate()
        }
    }

    private fun drawCurve(
        pointList: ArrayList<PointF>,
        canvas: Canvas?
    ) {
        if (pointList.isEmpty()) return
        curvePaint.run {
            color = curveLineColor
            strokeWidth = DensityUtils.dpToPx(
                AppContextHolder.getContext(), curveLineWidth
            )
        }
        Path().apply {
            // The first point only moves the pen, and every later lineTo joins the points with
            // straight segments.
            pointList.forEachIndexed { currentIndex, curvePoint ->
                if (currentIndex == 0) {
                    moveTo(
                        curvePoint.x,
                        curvePoint.y
                    )
                }
                lineTo(curvePoint.x, curvePoint.y)
            }
        }.also {
            canvas?.drawPath(it, curvePaint)
        }
    }

    private var dotPaint = Paint()
    private var indicatorColor = Color.parseColor("#AAAABE")
    private var indicatorWidth = 1f
    /**
     * A negative value means no selection. Touch release and cancel reset to it.
     */
    private var selectedX = -indicatorWidth
    private fun drawSelectedIndicator(
        canvas: Canvas?,
        axisY: Float
    ) {
        // No selection and no completed first draw both skip the indicator.
        if (selectedX < 0) return
        if (axisY <= 0) return
        dotPaint.strokeWidth = DensityUtils.dpToPx(
            context, indicatorWidth
        )
        dotPaint.color = indicatorColor
        // The index is found by truncating. With a spacing of 58, a selectedX of 120 gives index
        // 2, whose point is drawn at 2 * 58 + 6 = 122.
        val i = (selectedX / pointSpacing).toInt()
        // A touch right of the last point selects nothing.
        if (i >= points.size) {
            return
        }
        // The listener fires on every redraw while a selection exists, not only when the index
        // changes.
        selectedPointListener?.onPointSelected(this, i)
        // The indicator runs from the baseline to the top edge at the point's x, not at the
        // finger's x.
        canvas?.drawLine(
            points[i].x,
            axisY,
            points[i].x,
            0f,
            dotPaint
        )
        drawCurvePoint(i, canvas)
        drawToast(canvas)
    }

    private fun drawCurvePoint(
        index: Int,
        canvas: Canvas?
    ) {
        dotPaint.color = curvePointOuterColor
        dotPaint.style = Paint.Style.FILL
        // The outer disc uses the horizontal padding in pixels as its radius. The inner disc is
        // drawn after it so it sits on top.
        canvas?.drawCircle(
            points[index].x,
            points[index].y,
            horizontalPaddingPx(),
            dotPaint
        )
        dotPaint.color = curvePointInnerColor
        canvas?.drawCircle(
            points[index].x,
            points[index].y,
            DensityUtils.dpToPx(context, curvePointInnerRadius),
            dotPaint
        )
    }

    private fun drawToast(canvas: Canvas?) {
        // An empty toast text draws no box.
        if (toastText.isEmpty()) return
        dotPaint.textSize = DensityUtils.dpToPx(
            context,
            toastTextSize
        )
        val measureText = dotPaint.measureText(toastText)
        // The text is drawn at selectedX, and the alignment is chosen to keep it from crossing an
        // edge: left-aligned near the left edge, right-aligned near the right, centred otherwise.
        // correctX is the box's left offset that matches that alignment. For example, with text
        // width 80 and selectedX 30, the text is left-aligned and the box spans 30 to 110.
        val correctX = when {
            selectedX < (measureText / 2) -> {
                dotPaint.textAlign = Paint.Align.LEFT
                0f
            }
            viewWidth - selectedX < (measureText / 2) -> {
                dotPaint.textAlign = Paint.Align.RIGHT
                -measureText
            }
            else -> {
                dotPaint.textAlign = Paint.Align.CENTER
                -measureText / 2
            }
        }
        dotPaint.isAntiAlias = true
        val bounds = Rect()
        dotPaint.getTextBounds(toastText, 0, toastText.length, bounds)
        // The text's baseline y is toastPadding dp plus the text's bounding height, measured from
        // the top.
        val toastHeight =
            DensityUtils.dpToPx(context, toastPadding) + bounds.run {
                bottom -
                        top
            }
        val fm = dotPaint.fontMetrics
        val baseLeft = correctX + selectedX
        // The box's top and bottom come from the font metrics around that baseline. Its width is
        // exactly the text width.
        val baseTop = toastHeight + fm.top
        val baseRight = correctX + selectedX + measureText
        val baseBottom = toastHeight + fm.bottom
        val baseLine = RectF(baseLeft, baseTop, baseRight, baseBottom)
        dotPaint.color = toastBackgroundColor
        canvas?.drawRect(baseLine, dotPaint)
        dotPaint.color = toastTextColor
        canvas?.drawText(toastText, selectedX, toastHeight, dotPaint)
    }

    private var horizontalPadding = 6f
    private var tickLength = 3f
    private var curvePointInnerColor = Color.RED
    private var curvePointOuterColor = Color.GRAY
    private var curvePointInnerRadius = 3f
    private var toastText: String = ""
    private var toastTextSize = 13f
    private var toastTextColor = Color.WHITE
    private var toastBackgroundColor = Color.parseColor("#454556")
    private var toastPadding = 10f
    /**
     * Index 0 sets the inner colour and index 1 the outer. A list with fewer than two entries is
     * ignored. No redraw is requested, so the change shows on the next draw.
     */
    fun setCurvePointColors(colorArray: ArrayList<Int>?) {
        colorArray?.run {
            if (size < 2) {
                return@run
            }
            curvePointInnerColor = this[0]
            curvePointOuterColor = this[1]
        }
    }

    /**
     * The text is shown unchanged for whichever point is selected. The caller is expected to
     * update it, for example from the listener.
     */
    fun setDataToast(toast: String) {
        toastText = toast
        postInvalidate()
    }

    /**
     * Points in pixel coordinates, ready to draw.
     */
    private var points: ArrayList<PointF> = ArrayList()
    /**
     * Raw data received before axisY existed. It is converted on the next onDraw.
     */
    private var pendingPoints: ArrayList<PointF>? = null
    fun setPointsData(list: ArrayList<PointF>?) {
        // A newer call discards any earlier unconverted data.
        pendingPoints = null
        // Null or empty input clears the curve; data set before the first draw is scaled then.
        points = if (list.isNullOrEmpty()) {
            ArrayList()
        } else if (axisY <= 0f) {
            pendingPoints = list
            ArrayList()
        } else {
            // The caller's PointF objects are overwritten with pixel values, so passing the same
            // list again would scale it twice.
            toScreenPoints(list)
        }
        postInvalidate()
    }

    // Scales the data points in place so the largest value takes two thirds of the view height
    private fun toScreenPoints(list: ArrayList<PointF>): ArrayList<PointF> {
        if (list.isEmpty()) {
            return ArrayList()
        }
        // For example, a height of 600 gives a target of 400 px above the axis for the largest
        // value.
        val expectedMaxScreenHeight = viewHeight * 2 / 3f
        // The fold starts at 0, so values below zero never become the maximum.
        val actualMaxScreenHeight =
            list.fold(0f) { max, point -> if (point.y > max) point.y else max }
        // With no value above 0 the curve lies flat on the baseline.
        val ratio = if (actualMaxScreenHeight > 0) expectedMaxScreenHeight / actualMaxScreenHeight else 0f
        return list.apply {
            forEach {
                // x is an index, so a fractional x lands between points. For example, a point (3,
                // 40) with max 80, ratio 5, spacing 58, padding 6 and axisY 550 becomes (180,
                // 350).
                it.x = (it.x * pointSpacing) + horizontalPaddingPx()
                it.y = this@CurveGraphView.axisY - (it.y * ratio)
            }
        }
    }

    private fun horizontalPaddingPx(): Float {
        return DensityUtils.dpToPx(context, horizontalPadding)
    }


    /**
     * A count below 2 hides the grid.
     */
    fun setXGuideLinesCount(count: Int) {
        guideLinesCount = count
        postInvalidate()
    }

    fun setXGuideLinesColor(@ColorInt color: Int) {
        guideLineColor = color
        postInvalidate()
    }

    fun setXGuideLinesWidth(width: Float) {
        guideLineWidth = width
        postInvalidate()
    }

    fun setIsDrawGuideLines(showLines: Boolean) {
        drawGuideLines = showLines
        postInvalidate()
    }

    /**
     * A null count is ignored. invalidate, unlike postInvalidate, must be called on the UI thread.
     */
    fun setXLinePointsNum(pointsNum: Int?) {
        pointsNum?.run {
            this@CurveGraphView.pointsNum = pointsNum
            pointSpacing = calcPointSpacing()
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Touches count only between a third of the view height and the baseline.
                // Returning false on ACTION_DOWN means the rest of that gesture is not delivered
                // here.
                if (event.y < (viewHeight / 3)) {
                    return false
                }
                if (event.y > axisY) {
                    return false
                }
                selectedX = event.x
                // Returning true claims the gesture so moves and the release arrive here.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // A move outside the band returns without a redraw, so the selection stays at its
                // last position inside the band.
                if (event.y < (viewHeight / 3)) {
                    return false
                }
                if (event.y > axisY) {
                    return false
                }
                selectedX = event.x
            }
            // Release clears the selection and reports a click.
            MotionEvent.ACTION_UP -> {
                selectedX = -indicatorWidth
                performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                selectedX = -indicatorWidth
            }
        }
        // Every handled action that gets this far redraws, which moves or clears the indicator.
        postInvalidate()
        return super.onTouchEvent(event)
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setSelectedPointListener(listener: CurveGraphSelectedPointListener) {
        selectedPointListener = listener
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so placing this last
     * ensures every Paint exists before initPaints runs.
     */
    init {
        initPaints()
    }

}
