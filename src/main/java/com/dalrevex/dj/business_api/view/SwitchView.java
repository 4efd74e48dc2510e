package com.dalrevex.dj.business_api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * An on/off switch: a tap turns it over and tells the listener which way it went. It reads 开
 * on green when open and 关 on grey when closed.
 */
public class SwitchView extends AppCompatTextView {
    public interface OnStateChangedListener {
        void onOpened(SwitchView view);

        void onClosed(SwitchView view);
    }

    private boolean opened;
    private OnStateChangedListener onStateChangedListener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            setOpened(!opened);
            if (onStateChangedListener != null) {
                if (opened) {
                    onStateChangedListener.onOpened(this);
                } else {
                    onStateChangedListener.onClosed(this);
                }
            }
        });
        show();
    }

    public boolean isOpened() {
        return opened;
    }

    /** Sets the state as shown, without telling the listener. */
    public void setOpened(boolean opened) {
        this.opened = opened;
        show();
    }

    public OnStateChangedListener getOnStateChangedListener() {
        return onStateChangedListener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    private void show() {
        setText(opened ? "开" : "关");
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(opened ? 0xFF4CD08A : 0xFFB0B0B0);
    }
}
