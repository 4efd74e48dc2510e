/*
 * Forwards every click and checked-change event to a replaceable target. The target starts as an
 * inner listener that ignores all events, so calls made before setDelegate do nothing.
 */
package com.dalrevex.common_api.reward.listener;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.dalrevex.common_api.reward.base.IClickListener;

public class ClickListenerDelegate implements IClickListener {
    /**
     * The target can be swapped at any time; each call reaches whichever target is set at that
     * moment.
     */
    private IClickListener delegate = new NoOpClickListener();

    public void setDelegate(@NonNull IClickListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        delegate.onClick(view);
    }

    @Override
    public void onLongClick(View view) {
        delegate.onLongClick(view);
    }

    @Override
    public void onCheckedChanged(View buttonView, boolean isChecked) {
        delegate.onCheckedChanged(buttonView, isChecked);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int check) {
        delegate.onCheckedChanged(radioGroup, check);
    }

    /**
     * An inner rather than static class, so each instance keeps a reference to its enclosing
     * delegate.
     */
    private class NoOpClickListener implements IClickListener {

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onLongClick(View view) {

        }

        @Override
        public void onCheckedChanged(View buttonView, boolean isChecked) {

        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int check) {

        }
    }
}
