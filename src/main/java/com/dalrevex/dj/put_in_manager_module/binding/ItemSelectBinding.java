/*
 * Gives typed access to the seven views of an item layout: two check boxes, an icon, two text
 * views and two linear layouts, plus one bindable click listener. A subclass supplies the views
 * through the protected constructor and implements the setter, and the getter reads back the
 * stored listener.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;

public abstract class ItemSelectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final AppCompatCheckBox selectCheckBox;
    @NonNull
    public final AppCompatImageView iconImageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatCheckBox optionCheckBox;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final TextView subtitleTextView;
    @Bindable
    protected IClickListener clickListener;

    /**
     * Views must arrive in parameter order. The two check boxes and the two text views share
     * types, so a swapped argument still compiles.
     */
    protected ItemSelectBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, LinearLayout containerLayout, AppCompatCheckBox selectCheckBox, AppCompatImageView iconImageView, LinearLayout contentLayout, AppCompatCheckBox optionCheckBox, TextView titleTextView, TextView subtitleTextView) {
        super(dataBindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.selectCheckBox = selectCheckBox;
        this.iconImageView = iconImageView;
        this.contentLayout = contentLayout;
        this.optionCheckBox = optionCheckBox;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
