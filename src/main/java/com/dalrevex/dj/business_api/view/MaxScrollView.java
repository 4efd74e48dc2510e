/*
 * Scroll view whose height can be capped by an XML attribute: onMeasure shrinks the height spec's
 * size to the cap, keeping its mode, before the normal ScrollView measurement.
 */
package com.dalrevex.dj.business_api.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.dalrevex.dj.business_api.R;

public class MaxScrollView extends ScrollView {
    /**
     * -1 means no cap; it stays so when the attribute is absent, when no attributes are given, or
     * in the editor.
     */
    private int maxHeight = -1;

    public MaxScrollView(Context context) {
        this(context, null);
    }

    public MaxScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (isInEditMode()) {
            return;
        }
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxScrollView);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxScrollView_MaxHeight, -1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only a spec larger than the cap is changed, e.g. at-most 800 with a cap of 500 becomes
        // at-most 500 and exactly 800 becomes exactly 500; a spec at or under the cap, such as an
        // unspecified spec with size 0, passes through unchanged.
        if (measureHeight > maxHeight && maxHeight != -1) {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, mode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
