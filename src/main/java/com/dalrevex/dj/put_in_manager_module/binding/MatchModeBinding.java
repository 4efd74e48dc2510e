/*
 * Holds the seven views of one inflated layout in final typed fields. They come as pairs of a
 * LinearLayout, a TextView and a RecyclerView numbered 1 and 2, plus a confirm TextView, alongside
 * a nullable listener slot. The subclass's setClickListener fills clickListener, and
 * getClickListener reads it.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.common_api.reward.base.IClickListener;

/**
 * The views and variables of the batch match type page (pi_fragment_regexname),
 * in the slot order that its binding passes them.
 */
public abstract class MatchModeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout modelLayout1;

    @NonNull
    public final LinearLayout modelLayout2;

    @NonNull
    public final TextView nameInfoView1;

    @NonNull
    public final TextView nameInfoView2;

    @NonNull
    public final RecyclerView rlvView1;

    @NonNull
    public final RecyclerView rlvView2;

    @NonNull
    public final TextView confirmView;

    /**
     * Stays null until the subclass's setter writes it.
     */
    @Nullable
    protected IClickListener clickListener;

    /**
     * Each numbered group has the same types, so swapping the slot 1 and slot 2 arguments compiles
     * and silently exchanges the two groups.
     */
    protected MatchModeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout modelLayout1,
            LinearLayout modelLayout2,
            TextView nameInfoView1,
            TextView nameInfoView2,
            RecyclerView rlvView1,
            RecyclerView rlvView2,
            TextView confirmView) {
        super(bindingComponent, root, localFieldCount);
        this.modelLayout1 = modelLayout1;
        this.modelLayout2 = modelLayout2;
        this.nameInfoView1 = nameInfoView1;
        this.nameInfoView2 = nameInfoView2;
        this.rlvView1 = rlvView1;
        this.rlvView2 = rlvView2;
        this.confirmView = confirmView;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * May be null, so check it before calling the listener.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
