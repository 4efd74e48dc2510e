/*
 * Base for full-window dialogs that wrap a subclass layout in an inset container, size the window
 * to the whole display, and treat touches outside the content as taps on the screen beneath.
 * onStart makes the window transparent and sizes it. onCreateView inflates getLayoutId(), wraps it
 * in InsetLayout and calls init. Touches that reach the wrapper can be replayed on the top
 * activity, and the dialog ends when the finger lifts. topOffset and adjustForNavBar must be set
 * before the wrapper is first sized, because its padding is computed only once.
 */
package com.dalrevex.dj.business_api.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.dalrevex.base.DensityUtils;
import com.dalrevex.base.ScreenUtils;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.common_api.ui.dialog.AbstractDialog;
import com.dalrevex.dj.business_api.R;

public abstract class BaseDialog extends AbstractDialog implements View.OnClickListener {
    /**
     * When true, outside touches are replayed on the top activity before the dialog closes.
     */
    private boolean passTouchThrough = true;
    /**
     * Screen y that content is kept below; InsetLayout turns it into top padding.
     */
    private int topOffset;
    private boolean adjustForNavBar = false;

    public BaseDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setTheme(R.style.dj_dialog);
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setAdjustForNavBar(boolean adjustForNavBar) {
        this.adjustForNavBar = adjustForNavBar;
    }

    public void setPassTouchThrough(boolean passTouchThrough) {
        this.passTouchThrough = passTouchThrough;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (null == dialog) return;
        Window window = dialog.getWindow();
        if (null != window) {
            // A fully transparent background means only the inflated layout draws anything.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置模式
            if (Build.VERSION.SDK_INT >= 28) {
                // Lets the window extend into the short-edge display cutout on API 28 and above.
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            Context context = getContext();
            if (null == context) {
                // Falls back to the top activity when the fragment has no context.
                context = ActivityStack.getTopActivity();
            }
            if (null == context) {
                // Without a context the display cannot be measured, so only the cutout mode is
                // applied.
                window.setAttributes(params);
                return;
            }

            // 修正着色区域
            boolean fullScreen = ScreenUtils.isFullScreen(context);
            if (fullScreen) {
                // -1 is MATCH_PARENT for both sizes, and the decor padding is cleared so the
                // window reaches every edge.
                params.width = -1;
                params.height = -1;
                window.getDecorView().setPadding(0, 0, 0, 0);
            } else {
                DisplayMetrics outMetrics = new DisplayMetrics();
                // The cast requires the context to be an Activity. Real metrics include the system
                // bar areas, so the window covers the whole physical display.
                WindowManager wm =
                    ((Activity)context).getWindowManager();
                wm.getDefaultDisplay().getRealMetrics(outMetrics);
                // 设置宽高,使刘海区域的着色区能全屏显示
                window.setLayout(outMetrics.widthPixels, outMetrics.heightPixels);
            }
            window.setAttributes(params);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        final View child = inflater.inflate(layoutId, container, false);
        Context context = inflater.getContext();
        // The wrapper fills the window and holds the content inside its top padding. The content's
        // click listener makes it consume its own touches, so only touches on the padding or on
        // other uncovered areas reach the wrapper's touch listener.
        final InsetLayout frameLayout = new InsetLayout(context);
        frameLayout.addView(child, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setOnTouchListener((v, event) -> handleOutsideTouch(frameLayout, v, event));
        child.setOnClickListener(this);
        init(child);
        return frameLayout;
    }

    /**
     * Returns true for every event so the wrapper keeps getting the gesture until its UP. With
     * pass-through on, y is shifted by the wrapper's screen top: a touch at 50 in a wrapper placed
     * at 300 reaches the activity at 350. The dialog is dismissed on UP or CANCEL whatever the
     * setting.
     */
    private boolean handleOutsideTouch(InsetLayout inset, View v, MotionEvent event) {
        if (passTouchThrough) {
            Activity activity = ActivityStack.getTopActivity();
            if (null != activity) {
                try {
                    int y = inset.getScreenY();
                    event.setLocation(event.getX(), event.getY() + y);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                activity.dispatchTouchEvent(event);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP
            || event.getAction() == MotionEvent.ACTION_CANCEL) {
            dismiss();
        }
        return true;
    }

    // 视图按y轴方向的缩放动画
    protected void animateScaleYIn(@NonNull final View first,
                                   @Nullable final View mask,
                                   final int maskHeight) {
        ViewCompat.setScaleY(first, 0f);
        // Starts collapsed and moved up by half maskHeight, so 400 gives -200. The shift rounds
        // toward negative, so 401 gives -201. It then grows to full height in place over 200 ms.
        ViewCompat.setTranslationY(first, (-maskHeight) >> 1);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(first);
        animator.setDuration(200L)
            .scaleY(1f)
            .translationY(0f);
        startAnimation(animator, mask);
    }

    // 视图按x轴方向的缩放动画
    protected void animateScaleXIn(@NonNull final View first,
                                   @Nullable final View mask,
                                   final int width) {
        ViewCompat.setScaleX(first, 0f);
        // Starts collapsed and moved right by half the width, so 600 gives 300. It then grows to
        // full width in place over 200 ms.
        ViewCompat.setTranslationX(first, width >> 1);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(first);
        animator.setDuration(200L)
            .scaleX(1f)
            .translationX(0f);
        startAnimation(animator, mask);
    }

    private void startAnimation(ViewPropertyAnimatorCompat animator,
                                View mask) {
        // Each frame updates the mask and calls onAnimPrepare, and start, end and cancel go to the
        // subclass hooks. The speed is linear.
        animator.setUpdateListener(l -> restoreAlpha(mask, l)).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
                onAnimStart(view);
            }

            @Override
            public void onAnimationEnd(View view) {
                onAnimEnd(view);
            }

            @Override
            public void onAnimationCancel(View view) {
                onAnimCancel(view);
            }
        }).setInterpolator(new LinearInterpolator()).start();

    }

    // 遮罩的透明度跟随视图的x轴缩放值
    private void restoreAlpha(View mask, View l) {
        if (null != mask) {
            // Mask alpha follows scaleX, so during an x scale-in it fades from 0 to 1.
            ViewCompat.setAlpha(mask, l.getScaleX());
        }
        onAnimPrepare(l);
    }

    // 动画更新回调
    protected void onAnimPrepare(View child) {

    }

    // 动画开始回调
    protected void onAnimStart(View child) {

    }

    // 动画结束回调
    protected void onAnimEnd(View child) {

    }

    // 动画取消回调
    protected void onAnimCancel(View child) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Pads its content clear of the top offset and, optionally, the navigation bar. It also
     * records its own screen y for touch forwarding.
     */
    private class InsetLayout extends FrameLayout {
        private boolean paddingApplied = false;
        private int screenY;

        public InsetLayout(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            int[] arr = new int[2];
            getLocationOnScreen(arr);
            screenY = arr[1];
            // 显示在屏幕某个区域之下
            int top = topOffset - arr[1];
            int bottom = 0;
            if (adjustForNavBar) {
                int navBarHeight = DensityUtils.getNavigationBarHeight(getContext());
                // gap is the space between the layout's bottom and the screen bottom. With a 120
                // nav bar, a 2000 screen, and the layout at 0 with height 1950, gap is 50 and the
                // bottom inset is 70.
                int gap = DensityUtils.getScreenHeight(getContext()) - (arr[1] + h);
                bottom = navBarHeight - (gap < 0 ? 0 : gap);
            }
            top = top <= 0 ? 0 : top;
            bottom = bottom <= 0 ? 0 : bottom;
            applyInsets(top, bottom);
        }

        // 布局在屏幕上的y坐标
        public int getScreenY() {
            return screenY;
        }

        private void applyInsets(int paddingTop, int paddingBottom) {
            // Only the first call applies. Later size changes refresh screenY but keep the first
            // paddings.
            if (paddingApplied) {
                return;
            }
            paddingApplied = true;
            // The top inset replaces all of the wrapper's padding, while the bottom inset is added
            // to the child's own bottom padding.
            setPadding(0, paddingTop, 0, 0);
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                child.setPadding(child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(),
                    child.getPaddingBottom() + paddingBottom);
            }
        }
    }
}
