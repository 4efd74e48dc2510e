/*
 * Holds three views of a title-and-content page. Subclasses such as ContentPageBinding cast them
 * from their mapBindings array and pass them to the constructor.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final TextView subtitleText;

    /**
     * index goes to ViewDataBinding as its count of observed fields, and ContentPageBinding passes
     * 0.
     */
    protected TitleContentBinding(DataBindingComponent bindingComponent, View root, int index,
            TextView titleText, FrameLayout contentFrame, TextView subtitleText) {
        super(bindingComponent, root, index);
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.subtitleText = subtitleText;
    }
}
