/*
 * Declares the views of a layout with a title bar, a RadioGroup holding two radio buttons, two
 * icons and a ViewPager, plus the bindable click listener. A subclass resolves the views from the
 * inflated layout, passes them to the constructor and implements setClickListener.
 * AntiStopPlanBinding stores into clickListener, which getClickListener returns.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;

public abstract class TitledPagerBindingBase extends ViewDataBinding {

    /**
     * Null until setClickListener runs; the subclass reads it when it rebinds and shares it
     * between the icons and tabGroup.
     */
    @Bindable
    protected IClickListener clickListener;
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioFirst;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconFirst;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioSecond;
    @NonNull
    public final android.widget.RadioGroup tabGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconSecond;
    @NonNull
    public final com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout titleLayout;

    /**
     * Keeps each view exactly as passed. Which layout slot feeds which parameter is decided by the
     * subclass's casts, so the argument order must match this signature.
     */
    protected TitledPagerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatRadioButton radioFirst
        , androidx.viewpager.widget.ViewPager pager
        , androidx.appcompat.widget.AppCompatImageView iconFirst
        , androidx.appcompat.widget.AppCompatRadioButton radioSecond
        , android.widget.RadioGroup tabGroup
        , androidx.appcompat.widget.AppCompatImageView iconSecond
        , com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout titleLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioFirst = radioFirst;
        this.pager = pager;
        this.iconFirst = iconFirst;
        this.radioSecond = radioSecond;
        this.tabGroup = tabGroup;
        this.iconSecond = iconSecond;
        this.titleLayout = titleLayout;
    }
    /**
     * Implementations should store the listener and request a rebind so the views pick it up.
     */
    public abstract void setClickListener(@Nullable IClickListener clickListener);

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }

}
