/*
 * Gives typed access to a tab page layout's views: a tab strip, header, select and sort areas, a
 * swipe-refresh list and two NoDataViews, plus one bindable click listener. TabPageBindingImpl
 * fills the fields and attaches the listener to headerLayout, selectLayout and sortLayout.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.NoDataView;
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout;

public abstract class TabPageBinding extends ViewDataBinding {
    /**
     * Filled from the view with id line, not from the binding root; getRoot() returns the layout's
     * top frame.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final AppCompatImageView sortImageView;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final NoDataView searchNoDataView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final AppCompatImageView dataImageView;
    @NonNull
    public final ConstraintLayout selectLayout;
    @NonNull
    public final TextView selectTextView;
    @NonNull
    public final AppCompatImageView sortImageArrow;
    @NonNull
    public final ConstraintLayout sortLayout;
    @NonNull
    public final TextView sortTextView;
    @NonNull
    public final PutInTabLayout tabLayout;
    @Bindable
    protected IClickListener clickListener;

    /**
     * Fifteen views in parameter order. Several share a type: three ConstraintLayouts, three image
     * views, three TextViews and two NoDataViews, so swapped arguments compile without error.
     */
    protected TabPageBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, View rootView, AppCompatImageView sortImageView, ConstraintLayout headerLayout, TextView titleTextView, NoDataView searchNoDataView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, NoDataView noDataView, AppCompatImageView dataImageView, ConstraintLayout selectLayout, TextView selectTextView, AppCompatImageView sortImageArrow, ConstraintLayout sortLayout, TextView sortTextView, PutInTabLayout tabLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.sortImageView = sortImageView;
        this.headerLayout = headerLayout;
        this.titleTextView = titleTextView;
        this.searchNoDataView = searchNoDataView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.noDataView = noDataView;
        this.dataImageView = dataImageView;
        this.selectLayout = selectLayout;
        this.selectTextView = selectTextView;
        this.sortImageArrow = sortImageArrow;
        this.sortLayout = sortLayout;
        this.sortTextView = sortTextView;
        this.tabLayout = tabLayout;
    }

    /**
     * Implementations decide which views receive the listener; the annotation allows null.
     */
    public abstract void setClickListener(@Nullable IClickListener clickListener);

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
