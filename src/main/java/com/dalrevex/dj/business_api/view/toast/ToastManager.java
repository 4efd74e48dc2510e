/*
 * Shows text toasts as views added straight into an activity's content layout. Each show overload
 * fills in a missing activity or window from the top of ActivityStack and ends in showToast.
 * showToast inflates the toast, applies the gravity and schedules removal after 2000 ms. A tap
 * removes a toast early when autoRemove is set, and either path clears showing. Several toasts can
 * be on screen at once, each tracked by its scheduler in toasts.
 */
package com.dalrevex.dj.business_api.view.toast;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.timer.Scheduler;
import com.dalrevex.dj.business_api.R;

import java.util.ArrayList;
import java.util.List;

public class ToastManager {
    /**
     * Class initialization of the holder creates the single instance once, on the first
     * getInstance.
     */
    private static class ToastManagerHolder {
        private final static ToastManager INSTANCE = new ToastManager();
    }

    public static ToastManager getInstance() {
        return ToastManagerHolder.INSTANCE;
    }

    private List<Scheduler> toasts = new ArrayList<>();
    /**
     * While false, taps leave toasts on screen until they time out, and the timeout sets it back
     * to true.
     */
    private boolean autoRemove = true;
    /**
     * Cleared by the first tap or timeout, even if other toasts are still shown.
     */
    private boolean showing = false;

    public boolean isShowing() {
        return showing;
    }

    public ToastManager setAutoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public void show(@StringRes int resId) {
        Activity activity = ActivityStack.getTopActivity();
        this.show(resId, activity);
    }

    public void show(@StringRes int resId, Activity activity) {
        if(null == activity){
            return;
        }
        Window window = activity.getWindow();
        this.show(resId, activity, window);
    }

    public void show(@StringRes int resId, Window window) {
        if(null == window){
            return;
        }
        // The top activity is used only to resolve the string; the toast goes into the given
        // window.
        Activity activity = ActivityStack.getTopActivity();
        this.show(resId, activity, window);
    }

    public void show(@StringRes int resId, Activity activity, Window window) {
        if (null == activity) {
            return;
        }
        if(null == window){
            return;
        }
        String msg = activity.getString(resId);
        showToast(msg, Gravity.CENTER, activity, window);
    }

    public void show(String msg) {
        Activity activity = ActivityStack.getTopActivity();
        this.show(msg, activity);
    }

    public void show(String msg, Activity activity) {
        if(null == activity){
            return;
        }
        Window window = activity.getWindow();
        this.show(msg, activity, window);
    }

    public void show(String msg, Activity activity, Window window) {
        if (null == activity) {
            return;
        }
        if(null == window){
            return;
        }
        showToast(msg, Gravity.CENTER, activity, window);
    }

    public void showAtBottom(String msg) {
        Activity activity = ActivityStack.getTopActivity();
        this.showAtBottom(msg, activity);
    }

    public void showAtBottom(String msg, Activity activity) {
        if(null == activity){
            return;
        }
        Window window = activity.getWindow();
        this.showAtBottom(msg, activity, window);
    }

    public void showAtBottom(String msg, Activity activity, Window window) {
        if (null == activity) {
            return;
        }
        if(null == window){
            return;
        }
        showToast(msg, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, activity, window);
    }

    public void cancelAll() {
        // Loops over a snapshot, so removals from toasts while a task runs cannot break the loop.
        // A task that throws is skipped.
        List<Scheduler> copy = new ArrayList<>(toasts);
        try {
            for (Scheduler schedule : copy) {
                try {
                    schedule.runNow();
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
        }
    }

    private void showToast(String msg, int gravity, Activity activity, Window window) {
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if(null == window){
            return;
        }
        try {
            showing = true;
            Scheduler schedule = Scheduler.create();
            toasts.add(schedule);
            // The content view must be a FrameLayout for this cast and for the gravity set below.
            FrameLayout decor = (FrameLayout) window.getDecorView()
                .findViewById(android.R.id.content);
            View toast = View.inflate(activity, R.layout.layout_toast, null);
            toast.setOnClickListener(v -> onToastClicked(decor, schedule, v));
            TextView contentView = (TextView) toast
                .findViewById(R.id.mContentView);
            contentView.setText(msg);
            // The gravity goes on the text view's layout params, which requires that view's parent
            // in layout_toast to be a FrameLayout.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lp.gravity = gravity;
            contentView.setLayoutParams(lp);
            decor.addView(toast);
            schedule.setDelay(2000L)
                .schedule(() -> onToastTimeout(toast, decor, schedule));
        } catch (Exception ex) {
            ex.toString();
        }
    }

    private void onToastClicked(FrameLayout decor, Scheduler schedule, View v) {
        // Posting defers the removal until the current click handling has returned.
        v.post(() -> dismissToast(decor, v, schedule));
    }

    private void dismissToast(FrameLayout decor, View v, Scheduler schedule) {
        if (autoRemove) {
            // With autoRemove off, a tap only clears showing.
            decor.removeView(v);
            schedule.cancel();
            toasts.remove(schedule);
        }
        showing = false;
    }

    private void onToastTimeout(View v, FrameLayout decor, Scheduler schedule) {
        // Removal is posted to the view so it runs on the UI thread, while the scheduler entry is
        // dropped at once.
        v.post(() -> removeToast(decor, v));
        toasts.remove(schedule);
        showing = false;
    }

    private void removeToast(FrameLayout decor, View v) {
        decor.removeView(v);
        // Restoring the default means a setAutoRemove(false) lasts only until some toast times
        // out.
        autoRemove = true;
    }
}
