/*
 * Lays children out left to right and moves them onto a new row when the next child would pass the
 * right padding edge, with configurable gaps between items and between rows. onMeasure measures
 * every child, works out each child's position and stores it on the child as a tag, and adds up
 * the row heights to get the layout's own height. onLayout only reads those stored positions, so
 * it relies on onMeasure having run for the current children. The layout-params overrides give
 * children MarginLayoutParams, which onMeasure casts to.
 */
package com.dalrevex.dj.business_api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalrevex.dj.business_api.R;

import java.util.List;

public class LineWrapLayout extends ViewGroup {
    /**
     * Item 横向间距
     */
    private int childSpace;

    /**
     * 行间距
     */
    private int lineSpace;

    /**
     * 当前布局总共占用高度
     */
    private int layoutMeasureHeight = 0;

    public LineWrapLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
    }

    public LineWrapLayout(Context context) {
        this(context, null);
    }

    public LineWrapLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Without attributes, or in the editor, both gaps stay 0.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (isInEditMode()) {
            return;
        }
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LineWrapLayout);
        childSpace = typedArray.getDimensionPixelOffset(R.styleable.LineWrapLayout_childSpace, 0);
        lineSpace = typedArray.getDimensionPixelOffset(R.styleable.LineWrapLayout_lineSpace, 0);
        typedArray.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int drawWidth = MeasureSpec.getSize(widthMeasureSpec);
        int drawHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Children get the parent's height spec when it is exactly sized with a positive height or
        // is at-most; otherwise they are measured unspecified, keeping the spec's size value.
        if ((drawHeight > 0 && heightMode == MeasureSpec.EXACTLY)
                || heightMode == MeasureSpec.AT_MOST) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        } else {
            int subHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
            measureChildren(widthMeasureSpec, subHeightMeasureSpec);
        }

        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Right edge that a child's outer right side, margins included, must not pass to stay on
        // the current row.
        int maxWith = drawWidth - paddingRight;

        int count = getChildCount();
        // 当前行行高
        int maxLineHeight = 0;
        int cursorX = paddingLeft;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();

            childWidth = childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            childHeight = childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

            // The first child never wraps, so one wider than the available width stays on the
            // first row. Example: width 300, no padding, childSpace 10, children 100 wide: the
            // first two start at x 0 and 110; the third would end at 320 > 300, so it moves to a
            // new row at x 0.
            if (i > 0 && cursorX + childWidth > maxWith) {//换行
                // paddingTop is reused as the top of the current row; a wrap moves it down by the
                // finished row's tallest child plus lineSpace.
                paddingTop = paddingTop + maxLineHeight + lineSpace;
                cursorX = paddingLeft;
                maxLineHeight = 0;
            }

            // Stores the row top and cursor x apart from the margins, plus the measured size
            // without margins; onLayout adds the margins back.
            ChildLayoutInfo childLayoutInfo = new ChildLayoutInfo(paddingTop, cursorX, marginLayoutParams.topMargin, marginLayoutParams.leftMargin, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setTag(R.id.line_wrap_key, childLayoutInfo);

            // Row height is the tallest child on the row, vertical margins included.
            maxLineHeight = maxLineHeight > childHeight ? maxLineHeight : childHeight;

            cursorX += childWidth + childSpace;
            // Only the last row's height is added here, since earlier rows were added when
            // wrapping. With no children the loop never runs and the height is just the vertical
            // padding.
            if (i == count - 1) {//加上最后一行的行高
                paddingTop += maxLineHeight;
            }
        }

        layoutMeasureHeight = paddingTop + paddingBottom;
        int childHeightMeasureSpec = heightMeasureSpec;
        // For a wrap-content or unspecified height the computed content height becomes an exact
        // spec, so super.onMeasure takes it as the measured height; an exact parent height is
        // passed through unchanged.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            // 若高度设置为wrap_content，则重新设置高度measureSpec为具体值
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(layoutMeasureHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Positions come only from the tags written in onMeasure; the margins are added to
            // reach the child's own box.
            ChildLayoutInfo childLayoutInfo = (ChildLayoutInfo) view.getTag(R.id.line_wrap_key);
            int cl = childLayoutInfo.x + childLayoutInfo.leftMargin;
            int ct = childLayoutInfo.y + childLayoutInfo.topMargin;
            int cr = cl + childLayoutInfo.width;
            int cb = ct + childLayoutInfo.height;
            view.layout(cl, ct, cr, cb);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Converting other layout params keeps width and height but starts all margins at 0.
        return new MarginLayoutParams(layoutParams);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new MarginLayoutParams(getContext(), attributeSet);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 保存Item布局信息
     */
    private class ChildLayoutInfo {
        int y;
        int x;
        int topMargin;
        int leftMargin;
        int width;
        int height;

        ChildLayoutInfo(int y, int x, int topMargin, int leftMargin, int width, int height) {
            this.y = y;
            this.x = x;
            this.topMargin = topMargin;
            this.leftMargin = leftMargin;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 填充View
     *
     * @param viewList View集合
     */
    public void setData(@NonNull List<View> viewList) {
        // Each addView requests a new layout pass, which re-runs onMeasure and so gives the added
        // views their positions.
        for (View view : viewList) {
            addView(view);
        }
    }

    /**
     * 获取该View当前在最大宽度情况下的所有子控件的总高度
     */
    public int getLayoutMeasureHeight() {
        // Value from the most recent onMeasure, vertical padding included; it is 0 before the
        // first measure.
        return layoutMeasureHeight;
    }

}
