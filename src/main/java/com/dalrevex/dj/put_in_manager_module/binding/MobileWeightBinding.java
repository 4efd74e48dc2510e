/*
 * Exposes the eleven views of one inflated layout as final typed fields and keeps a nullable click
 * listener slot. The protected constructor, called by a subclass, stores each view once. The
 * subclass's setClickListener writes clickListener, which getClickListener returns.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;

/**
 * The views and variables of the mobile bid weight screen (pi_activity_mobile_weight),
 * in the slot order that its binding passes them.
 */
public abstract class MobileWeightBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatImageView backView;

    /**
     * Typed as AppCompatEditText, so callers can read and set its text and cursor directly.
     */
    @NonNull
    public final AppCompatEditText mInputView;

    @NonNull
    public final TextView mNameEndView;

    @NonNull
    public final TextView mNameStartView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView mTitleView;

    @NonNull
    public final TextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final TitleWithStatusBarLayout title;

    @Nullable
    protected IClickListener clickListener;

    /**
     * Five TextView slots and two AppCompatTextView slots sit side by side, so a call that passes
     * them in the wrong order still compiles. The order must follow this list.
     */
    protected MobileWeightBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View line,
            AppCompatImageView backView,
            AppCompatEditText mInputView,
            TextView mNameEndView,
            TextView mNameStartView,
            TextView confirmView,
            TextView mTitleView,
            TextView text2,
            AppCompatTextView text3,
            AppCompatTextView text4,
            TitleWithStatusBarLayout title) {
        // Runs first, as Java requires, passing the root and the observed local field count to the
        // base class.
        super(bindingComponent, root, localFieldCount);
        this.line = line;
        this.backView = backView;
        this.mInputView = mInputView;
        this.mNameEndView = mNameEndView;
        this.mNameStartView = mNameStartView;
        this.confirmView = confirmView;
        this.mTitleView = mTitleView;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Null until a listener has been set through the subclass.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
