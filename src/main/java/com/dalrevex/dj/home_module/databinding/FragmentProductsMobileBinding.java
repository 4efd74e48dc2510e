/*
 * Declares the typed binding for the mobile product fragment layout: a CurveGraphView, a
 * CostClickViewCtrTabLayout and a title text, plus two bindable variables, the line view model and
 * the MobileProductFragment itself as the clicks target. A subclass implements the setters. The
 * getters return the stored fields, which are null until set.
 */
package com.dalrevex.dj.home_module.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView;
import com.dalrevex.dj.home_module.customView.tab.CostClickViewCtrTabLayout;
import com.dalrevex.dj.home_module.page.products.mobile.MobileProductFragment;
import com.dalrevex.dj.home_module.page.products.mobile.MobileProductLineViewModel;

public abstract class FragmentProductsMobileBinding extends ViewDataBinding {

    /**
     * The views come already resolved from the subclass and are stored once in final fields.
     */
    protected FragmentProductsMobileBinding(DataBindingComponent component, View root, int i, CurveGraphView curveGraph, CostClickViewCtrTabLayout tabLayout, TextView titleText) {
        super(component, root, i);
        this.curveGraph = curveGraph;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @NonNull
    public final CurveGraphView curveGraph;

    @NonNull
    public final CostClickViewCtrTabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The setters are abstract; whether a change triggers a rebind is decided by the implementing
     * class.
     */
    public abstract void setPresenter(@Nullable MobileProductLineViewModel presenter);

    public abstract void setClicks(@Nullable MobileProductFragment clicks);

    @Bindable
    protected MobileProductLineViewModel presenter;

    @Bindable
    protected MobileProductFragment clicks;

    @Nullable
    public MobileProductLineViewModel getPresenter() {
        return presenter;
    }

    @Nullable
    public MobileProductFragment getClicks() {
        return clicks;
    }
}
