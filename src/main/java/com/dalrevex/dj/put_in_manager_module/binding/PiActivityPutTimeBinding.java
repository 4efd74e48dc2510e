/*
 * Holds the ten views of one inflated layout as final typed fields, plus a nullable listener slot
 * named listener. The subclass implements setClickListener to write that field, and
 * getClickListener returns it.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;

/**
 * The views and variables of the put time screen (pi_activity_put_time),
 * in the slot order that its binding passes them.
 */
public abstract class PiActivityPutTimeBinding extends ViewDataBinding {
    @NonNull
    public final TextView earlyLimitView;

    @NonNull
    public final TextView mBackView;

    @NonNull
    public final TextView mNameInfoView;

    @NonNull
    public final TextView mNameStartView;

    @NonNull
    public final RecyclerView mRlvView;

    @NonNull
    public final TextView weekLimitView;

    @NonNull
    public final TextView mTitleView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView lateLimitView;

    @NonNull
    public final TitleWithStatusBarLayout title;

    /**
     * getClickListener reads this field under a different name. It stays null until the subclass's
     * setter writes it.
     */
    @Nullable
    protected IClickListener listener;

    /**
     * Eight of the ten slots are TextViews, so only the argument order decides which view lands in
     * which field. A misordered call still compiles.
     */
    protected PiActivityPutTimeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView earlyLimitView,
            TextView mBackView,
            TextView mNameInfoView,
            TextView mNameStartView,
            RecyclerView mRlvView,
            TextView weekLimitView,
            TextView mTitleView,
            TextView confirmView,
            TextView lateLimitView,
            TitleWithStatusBarLayout title) {
        // Called first, as Java requires, so the base class holds the root and the local field
        // count before any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.earlyLimitView = earlyLimitView;
        this.mBackView = mBackView;
        this.mNameInfoView = mNameInfoView;
        this.mNameStartView = mNameStartView;
        this.mRlvView = mRlvView;
        this.weekLimitView = weekLimitView;
        this.mTitleView = mTitleView;
        this.confirmView = confirmView;
        this.lateLimitView = lateLimitView;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Returns null until a listener has been set.
     */
    @Nullable
    public IClickListener getClickListener() {
        return listener;
    }
}
