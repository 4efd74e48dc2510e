/*
 * Binds a layout holding an edit field, a line-edit container, a text view and a clickable
 * rootView, and keeps one click listener for the implementation to apply. LineEditBindingImpl
 * fills these fields and wires the listener onto rootView.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.managerPutIn.view.linesEdit.LineEditLayout;

public abstract class LineEditBinding extends ViewDataBinding {
    /**
     * Not the binding root: rootView is a child view, while getRoot() returns the layout's top
     * container.
     */
    @NonNull
    public final android.view.View rootView;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final LineEditLayout lineEditLayout;
    @NonNull
    public final android.widget.TextView textView;
    @Bindable
    protected IClickListener clickListener;

    protected LineEditBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, View rootView, android.widget.EditText editText, LineEditLayout lineEditLayout, android.widget.TextView textView) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.editText = editText;
        this.lineEditLayout = lineEditLayout;
        this.textView = textView;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
