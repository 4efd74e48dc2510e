/*
 * Shrinks an activity's content view to the visible window height while the soft keyboard covers
 * much of the screen, and restores full height otherwise. The constructor hooks a global layout
 * listener onto the content frame's first child. Each layout pass recomputes the visible height
 * and resizes only when it has changed.
 */
package com.dalrevex.dj.managerPutIn.schedule;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class WindowResizeHelper {
    private View contentView;
    private int lastVisibleHeight;

    /**
     * 处理点击输入框时页面上顶，看不到下方按钮
     */
    public static void assistActivity(Activity activity) {
        try {
            new WindowResizeHelper(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FrameLayout.LayoutParams contentParams;

    /**
     * Must run after the content view is set: with no child, getChildAt(0) returns null, the
     * constructor throws, and assistActivity only prints the exception.
     */
    private WindowResizeHelper(Activity activity) throws Exception {
        FrameLayout content = (FrameLayout) activity
                .findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> onLayoutChanged(activity));
        contentParams = (FrameLayout.LayoutParams) contentView
                .getLayoutParams();
    }

    private void onLayoutChanged(Activity activity) {
        try {
            resizeContent(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resizeContent(Activity activity) throws Exception {
        int visibleHeight = computeUsableHeight(activity);
        if (visibleHeight != lastVisibleHeight) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - visibleHeight;
            // A gap above a quarter of the root height counts as an open keyboard. Example: root
            // 2000 and visible 1200 give a gap of 800, which exceeds 500, so the height becomes
            // 1200; visible 1950 gives a gap of 50 and MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                contentParams.height = usableHeightSansKeyboard
                        - heightDifference;
            } else {
                contentParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeUsableHeight(Activity activity) throws Exception {
        Rect localRect1 = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(localRect1);
        // The decor view's visible top offset is added to the content's visible height.
        int i = localRect1.top;
        Rect localRect2 = new Rect();
        contentView.getWindowVisibleDisplayFrame(localRect2);
        int j = localRect2.bottom - localRect2.top;
        int k = j + i;
        return k;
    }
}
