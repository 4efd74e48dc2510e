/*
 * Gives typed, final access to the nine views of one inflated layout and a nullable click listener
 * slot, built by a subclass through the protected constructor. The subclass implements
 * setClickListener to fill clickListener, which getClickListener then returns.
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
import com.dalrevex.dj.business_api.view.NoDataView;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;

/**
 * The views and variables of the batch manager (pi_activity_batch_manager),
 * in the slot order that its binding passes them.
 */
public abstract class BatchBinding extends ViewDataBinding {
    @NonNull
    public final TextView mAllView;

    @NonNull
    public final TextView mBackView;

    @NonNull
    public final TextView mChangeBudgetView;

    @NonNull
    public final TextView mDeleteView;

    @NonNull
    public final NoDataView mNoDataView;

    @NonNull
    public final RecyclerView mRlvView;

    @NonNull
    public final TextView mStartStopView;

    @NonNull
    public final TextView mTitleView;

    @NonNull
    public final TitleWithStatusBarLayout title;

    /**
     * Null until the subclass's setter stores a listener; nothing in this class assigns it.
     */
    @Nullable
    protected IClickListener clickListener;

    /**
     * Six parameters are TextViews, so the caller's argument order alone decides which field gets
     * which view. A swap compiles without error.
     */
    protected BatchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView mAllView,
            TextView mBackView,
            TextView mChangeBudgetView,
            TextView mDeleteView,
            NoDataView mNoDataView,
            RecyclerView mRlvView,
            TextView mStartStopView,
            TextView mTitleView,
            TitleWithStatusBarLayout title) {
        // Must run first. It hands the root and the tracked local field count to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.mAllView = mAllView;
        this.mBackView = mBackView;
        this.mChangeBudgetView = mChangeBudgetView;
        this.mDeleteView = mDeleteView;
        this.mNoDataView = mNoDataView;
        this.mRlvView = mRlvView;
        this.mStartStopView = mStartStopView;
        this.mTitleView = mTitleView;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * May return null, either before a listener is set or after null is set.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
