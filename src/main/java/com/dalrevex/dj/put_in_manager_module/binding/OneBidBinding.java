/*
 * Gives the eighteen views of one inflated layout as final typed fields and holds two variables, a
 * click listener and a display text. A subclass passes the views to the protected constructor and
 * implements both abstract setters. Nothing in this class writes the two variable fields, and the
 * getters just return them. The listener field is named listener, while its accessors still use
 * the ClickListener name.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;

/**
 * The views and variables of the single keyword bid screen (pi_activity_one_bid),
 * in the slot order that its binding passes them.
 */
public abstract class OneBidBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final AppCompatImageView backView;

    @NonNull
    public final AppCompatCheckBox mBudgetView;

    @NonNull
    public final AppCompatEditText mInputView;

    @NonNull
    public final LinearLayout mLine1Layout;

    @NonNull
    public final View mLine2Layout;

    @NonNull
    public final TextView mNameInfoView;

    @NonNull
    public final TextView mNameStartView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final TextView mTitleView;

    @NonNull
    public final AppCompatCheckBox mWrapBudgetView;

    @NonNull
    public final RelativeLayout relayout;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text2_2;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final TitleWithStatusBarLayout title;

    /**
     * getClickListener reads this field, so a subclass setter must store the listener here for the
     * getter to return it.
     */
    @Nullable
    protected IClickListener listener;

    /**
     * Null until setDisplayText's implementation stores a value. The setter also accepts null.
     */
    @Nullable
    protected String displayText;

    /**
     * The parameter list follows BudgetBaseBinding's order, with the back and confirm views named
     * backView and confirmView. Argument order decides the wiring, and the repeated types let a
     * swap compile.
     */
    protected OneBidBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout layout,
            View line,
            View line2,
            AppCompatImageView backView,
            AppCompatCheckBox mBudgetView,
            AppCompatEditText mInputView,
            LinearLayout mLine1Layout,
            View mLine2Layout,
            TextView mNameInfoView,
            TextView mNameStartView,
            TextView confirmView,
            TextView mTitleView,
            AppCompatCheckBox mWrapBudgetView,
            RelativeLayout relayout,
            TextView text2,
            TextView text2_2,
            AppCompatTextView text4,
            TitleWithStatusBarLayout title) {
        // The base constructor must run before the fields are set. It records the root and the
        // local field count.
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.line = line;
        this.line2 = line2;
        this.backView = backView;
        this.mBudgetView = mBudgetView;
        this.mInputView = mInputView;
        this.mLine1Layout = mLine1Layout;
        this.mLine2Layout = mLine2Layout;
        this.mNameInfoView = mNameInfoView;
        this.mNameStartView = mNameStartView;
        this.confirmView = confirmView;
        this.mTitleView = mTitleView;
        this.mWrapBudgetView = mWrapBudgetView;
        this.relayout = relayout;
        this.text2 = text2;
        this.text2_2 = text2_2;
        this.text4 = text4;
        this.title = title;
    }

    public abstract void setClickListener(@Nullable IClickListener clickListener);

    @Nullable
    public IClickListener getClickListener() {
        return listener;
    }

    public abstract void setDisplayText(@Nullable String displayText);

    /**
     * Returns the last stored text, or null if none has been set.
     */
    @Nullable
    public String getDisplayText() {
        return displayText;
    }
}
