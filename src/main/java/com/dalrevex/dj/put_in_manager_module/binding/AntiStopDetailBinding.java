/*
 * Holds typed references to the views of one inflated layout, plus a click listener slot, for
 * Android data binding. A subclass calls the protected constructor with the root and each child
 * view, and each view is stored once in a final public field that callers read directly. The
 * listener is written by the subclass's setClickListener implementation and read back through
 * getClickListener. Nothing in this class writes it, so it reads null until that setter has run.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.SwitchView;

/**
 * The views and variables of the keyword detail page (pi_fragment_anti_stop_detail),
 * in the slot order that its binding passes them.
 */
public abstract class AntiStopDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatRadioButton mAllView;

    @NonNull
    public final TextView mAntiStopNameView;

    @NonNull
    public final TextView mAverageConsumeView;

    @NonNull
    public final ConstraintLayout mBidLayout;

    @NonNull
    public final TextView mBudgetView;

    @NonNull
    public final TextView mClickNumView;

    @NonNull
    public final TextView mConsumeView;

    @NonNull
    public final TextView mGroupNameView;

    @NonNull
    public final TextView mLateTimeView;

    @NonNull
    public final AppCompatRadioButton mMobileView;

    @NonNull
    public final TextView mNoAntiStop;

    @NonNull
    public final AppCompatRadioButton mPcView;

    @NonNull
    public final TextView mPlanNameView;

    @NonNull
    public final TextView mPlanStatus;

    @NonNull
    public final RadioGroup mRadioGroup;

    @NonNull
    public final ConstraintLayout mRegexLayout;

    @NonNull
    public final TextView mRegexNameView;

    @NonNull
    public final SwitchView mSwView;

    /**
     * Protected so the subclass's setClickListener can write it. It stays null until then, and the
     * setter also accepts null.
     */
    @Nullable
    protected IClickListener clickListener;

    /**
     * Eleven of these parameters are TextViews, so swapping two of them in the caller still
     * compiles but wires the wrong views. The argument order must match this list exactly.
     */
    protected AntiStopDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            AppCompatImageView icon,
            AppCompatImageView icon2,
            AppCompatRadioButton mAllView,
            TextView mAntiStopNameView,
            TextView mAverageConsumeView,
            ConstraintLayout mBidLayout,
            TextView mBudgetView,
            TextView mClickNumView,
            TextView mConsumeView,
            TextView mGroupNameView,
            TextView mLateTimeView,
            AppCompatRadioButton mMobileView,
            TextView mNoAntiStop,
            AppCompatRadioButton mPcView,
            TextView mPlanNameView,
            TextView mPlanStatus,
            RadioGroup mRadioGroup,
            ConstraintLayout mRegexLayout,
            TextView mRegexNameView,
            SwitchView mSwView) {
        // The base constructor takes the component, the root and the count of observable local
        // fields it will track. Java requires this call before the fields below are assigned.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.icon2 = icon2;
        this.mAllView = mAllView;
        this.mAntiStopNameView = mAntiStopNameView;
        this.mAverageConsumeView = mAverageConsumeView;
        this.mBidLayout = mBidLayout;
        this.mBudgetView = mBudgetView;
        this.mClickNumView = mClickNumView;
        this.mConsumeView = mConsumeView;
        this.mGroupNameView = mGroupNameView;
        this.mLateTimeView = mLateTimeView;
        this.mMobileView = mMobileView;
        this.mNoAntiStop = mNoAntiStop;
        this.mPcView = mPcView;
        this.mPlanNameView = mPlanNameView;
        this.mPlanStatus = mPlanStatus;
        this.mRadioGroup = mRadioGroup;
        this.mRegexLayout = mRegexLayout;
        this.mRegexNameView = mRegexNameView;
        this.mSwView = mSwView;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Returns the field as last written, possibly null, so callers must check it before use.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
