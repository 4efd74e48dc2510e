/*
 * Caps a RecyclerView's height at a maxHeight layout attribute, so the list grows with its content
 * up to that limit; a value of 0 or less leaves normal measuring untouched.
 */
package com.dalrevex.dj.business_api.view.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.business_api.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Stays 0, meaning no cap, for instances built with the one-argument constructor, which reads
     * no attributes.
     */
    private int maxHeight = 0;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent or wrap_content, which are negative
        // constants and so leave the cap off.
        maxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The AT_MOST spec replaces the parent's height spec entirely; with maxHeight 300px and
        // 500px of content, the list measures 300px.
        int modeSpec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, modeSpec);
    }
}
