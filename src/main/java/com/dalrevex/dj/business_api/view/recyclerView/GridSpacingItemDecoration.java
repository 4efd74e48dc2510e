/*
 * Adds an equal gap around every cell of a grid list and paints that gap in one color.
 * getItemOffsets reserves the space: right and bottom for every cell, plus left for the first
 * column and top for the first row. onDrawOver then fills the same strips after the children are
 * drawn. Both methods derive the column as position % span count and the row as position / span
 * count, which matches the real grid only when each item takes one span.
 */
package com.dalrevex.dj.business_api.view.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.base.DensityUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint;

    public GridSpacingItemDecoration(Context context, int colorRes, int spacing) {
        // The spacing argument is in dp; it is converted to pixels once here and used for both
        // offsets and drawing.
        this.spacing = (int) DensityUtils.dpToPx(context, spacing);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStrokeWidth(this.spacing);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast throws if the list uses a layout manager that is not a GridLayoutManager; with
        // no manager, nothing is drawn.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        if (manager == null) {
            return;
        }

        int spanCount = manager.getSpanCount();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int left = view.getLeft(), top = view.getTop(), leftMargin = view.getPaddingLeft();
            int right = view.getRight(), bottom = view.getBottom();
            int position = parent.getChildLayoutPosition(view);

            // With 3 spans, positions 0, 3, 6 are first-column cells, so the strip runs from the
            // canvas's left edge to the cell's left side.
            if (position % spanCount == 0) {
                c.drawRect(0, top - spacing, left, bottom + spacing, paint);
            }

            // Positions 0 to spanCount-1 form the first row, which gets a strip from the canvas
            // top down to the cell top.
            if (position / spanCount == 0) {
                c.drawRect(left - spacing, 0, right + spacing, top, paint);
            }

            // Right and bottom strips extend by spacing past both ends so that the corners where
            // gaps cross are filled too.
            c.drawRect(right, top - spacing, right + spacing, bottom + spacing, paint);
            c.drawRect(left - spacing, bottom, right + spacing, bottom + spacing, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        if (manager == null) {
            return;
        }

        int columnCount = manager.getSpanCount();

        // These conditions mirror onDrawOver, so the reserved space and the painted strips line
        // up.
        if (position % columnCount == 0) {
            outRect.left = spacing;
        }

        if (position / columnCount == 0) {
            outRect.top = spacing;
        }

        outRect.bottom = outRect.right = spacing;
    }
}
