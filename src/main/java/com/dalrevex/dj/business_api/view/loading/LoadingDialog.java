/*
 * Full-screen loading dialog with an endlessly spinning image and an optional message. The message
 * must be set before the view is created, because onViewCreated reads it once to show or hide the
 * text. Rotation starts once the spinner's posted task runs, and it restarts itself at each end
 * while the dialog stays added. dismiss and onCancel stop the running animation. Back cancels the
 * dialog, but an outside touch does not.
 */
package com.dalrevex.dj.business_api.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.dalrevex.common_api.ui.dialog.AbstractDialog;
import com.dalrevex.dj.business_api.R;

/**
 * 旋转加载弹窗
 */
public class LoadingDialog extends AbstractDialog {
    private static final String TAG = "com.dalrevex.dj.business_api.view.b.a";

    private TextView messageView;
    private ImageView spinner;
    private String message;

    public LoadingDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setScreen(AbstractDialog.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (null == dialog) return;
        Window window = dialog.getWindow();
        if (null != window) {
            // The transparent background lets only the layout draw. The window is then sized to
            // the real display metrics, which include the system bar areas.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            Context context = getContext();
            if (null == context) {
                return;
            }
            DisplayMetrics outMetrics = new DisplayMetrics();
            // The cast requires the context to be an Activity.
            WindowManager wm =
                    ((Activity)context).getWindowManager();
            wm.getDefaultDisplay().getRealMetrics(outMetrics);
            // 设置宽高,使刘海区域的着色区能全屏显示
            window.setLayout(outMetrics.widthPixels, outMetrics.heightPixels);

            // 设置模式
            if (Build.VERSION.SDK_INT >= 28) {
                // The cutout mode is set only on API 28 and above, after the size.
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(params);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_loading_dialog;
    }

    @Override
    protected void init(View v) {
        spinner = (ImageView) v.findViewById(R.id.image);
        messageView = (TextView) v.findViewById(R.id.text);
        // Posting defers the first rotation until the spinner's message queue runs it, after the
        // view is attached.
        spinner.post(() -> startRotation());
    }

    private void startRotation() {
        // Each run turns the spinner at constant speed for one second; rotateListener starts the
        // next run.
        ViewCompat.animate(spinner)
                .rotation(360f)
                .rotationBy(360f)
                .setDuration(1000L)
                .setInterpolator(new LinearInterpolator())
                .setListener(rotateListener)
                .start();
    }

    private ViewPropertyAnimatorListener rotateListener = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {

        }

        @Override
        public void onAnimationEnd(View view) {
            // The inherited isAdded flag ends the loop, so a dialog that is no longer added stops
            // restarting its animation.
            if (isAdded) {
                startRotation();
            }
        }

        @Override
        public void onAnimationCancel(View view) {

        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty message hides the text view completely instead of leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void dismiss() {
        // Stops the spinner's animation before closing; onCancel does the same when back cancels
        // the dialog.
        ViewCompat.animate(spinner).cancel();
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        ViewCompat.animate(spinner).cancel();
        super.onCancel(dialog);
    }

}
