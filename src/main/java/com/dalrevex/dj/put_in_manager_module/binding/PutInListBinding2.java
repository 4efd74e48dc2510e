/*
 * Declares the abstract data-binding base for a list screen. It keeps final references to fifteen
 * views of the layout and one bindable click-listener variable. A concrete subclass such as
 * PutInListBindingImpl locates the views and hands them to the constructor in its fixed parameter
 * order. The subclass also implements setClickListener, which in the shown subclass is what writes
 * mClickListener. Callers use the views through the public fields and read the listener back
 * through getClickListener.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;

public abstract class PutInListBinding2 extends ViewDataBinding {


    /**
     * Bindable variable shared with the subclass. PutInListBindingImpl writes it in
     * setClickListener and reads it in executeBindings to build the click adapter. It stays null
     * until a listener is set.
     */
    @Bindable
    protected IClickListener mClickListener;

    @NonNull
    public final android.view.View mLineView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mDataImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mSortContainer;
    @NonNull
    public final android.widget.TextView mDataTextView;
    @NonNull
    public final com.dalrevex.dj.business_api.view.NoDataView mNoDataView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mRlvView;
    @NonNull
    public final com.dalrevex.dj.business_api.view.NoDataView mSearchNoDataView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mSelectImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mSelectContainer;
    @NonNull
    public final android.widget.TextView mSelectTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mSortImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mDataContainer;
    @NonNull
    public final android.widget.TextView mSortTextView;
    @NonNull
    public final com.dalrevex.dj.managerPutIn.view.PutInTabLayout mTabLayout;

    /**
     * Takes views already resolved by the subclass, in exactly this parameter order; passing them
     * in a different order puts views into the wrong fields. localFieldCount is handed to
     * ViewDataBinding unchanged.
     */
    protected PutInListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, android.view.View line, androidx.appcompat.widget.AppCompatImageView mDataImageView, androidx.constraintlayout.widget.ConstraintLayout mSortContainer, android.widget.TextView mDataTextView, com.dalrevex.dj.business_api.view.NoDataView mNoDataView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout mRefreshLayout, androidx.recyclerview.widget.RecyclerView mRlvView, com.dalrevex.dj.business_api.view.NoDataView mSearchNoDataView, androidx.appcompat.widget.AppCompatImageView mSelectImageView, androidx.constraintlayout.widget.ConstraintLayout mSelectContainer, android.widget.TextView mSelectTextView, androidx.appcompat.widget.AppCompatImageView mSortImageView, androidx.constraintlayout.widget.ConstraintLayout mDataContainer, android.widget.TextView mSortTextView, com.dalrevex.dj.managerPutIn.view.PutInTabLayout mTabLayout) {
        super(bindingComponent, root, localFieldCount);
        // The layout view with id line is stored under the name mLineView.
        this.mLineView = line;
        this.mDataImageView = mDataImageView;
        this.mSortContainer = mSortContainer;
        this.mDataTextView = mDataTextView;
        this.mNoDataView = mNoDataView;
        this.mRefreshLayout = mRefreshLayout;
        this.mRlvView = mRlvView;
        this.mSearchNoDataView = mSearchNoDataView;
        this.mSelectImageView = mSelectImageView;
        this.mSelectContainer = mSelectContainer;
        this.mSelectTextView = mSelectTextView;
        this.mSortImageView = mSortImageView;
        this.mDataContainer = mDataContainer;
        this.mSortTextView = mSortTextView;
        this.mTabLayout = mTabLayout;
    }

    /**
     * In PutInListBindingImpl this stores the listener, sets dirty bit 0x1, notifies observers of
     * the clickListener property and requests a rebind. Null is accepted and removes the container
     * click handlers on the next bind.
     */
    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Returns the value last set, or null before any call to setClickListener.
     */
    @Nullable
    public IClickListener getClickListener() {
        return mClickListener;
    }
}
