package com.dalrevex.dj.business_api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalrevex.base.DensityUtils;

/**
 * A title bar that also covers the status bar above it: its top padding grows by the status
 * bar's height, for screens drawn under a translucent status bar.
 */
public class TitleWithStatusBarLayout extends LinearLayout {
    public TitleWithStatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(getPaddingLeft(), getPaddingTop() + DensityUtils.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixed height holds the bar itself; the status bar's part comes on top of it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + DensityUtils.getStatusBarHeight(getContext()), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
