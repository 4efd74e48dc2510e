/*
 * Holds the four views of a name-info layout and the bindable click listener shared with its
 * concrete binding. Subclasses pass already resolved views into the constructor and implement
 * setClickListener; NameInfoBinding's version writes the field that getClickListener reads.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;

public abstract class NameInfoBindingBase extends ViewDataBinding {

    /**
     * The bindable listener read by the subclass during executeBindings; it stays null until
     * setClickListener is called.
     */
    @Bindable
    protected IClickListener clickListener;
    // views
    @NonNull
    public final android.widget.TextView nameInfoView;
    @NonNull
    public final android.widget.TextView nameStartView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvView;
    @NonNull
    public final android.widget.TextView headerView;

    /**
     * Stores the views exactly as passed; the subclass decides which layout slot supplies each
     * one.
     */
    protected NameInfoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameInfoView
        , android.widget.TextView nameStartView
        , androidx.recyclerview.widget.RecyclerView rlvView
        , android.widget.TextView headerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameInfoView = nameInfoView;
        this.nameStartView = nameStartView;
        this.rlvView = rlvView;
        this.headerView = headerView;
    }
    /**
     * Implementations are expected to store the listener and schedule a rebind.
     */
    public abstract void setClickListener(@Nullable IClickListener clickListener);

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }

}
