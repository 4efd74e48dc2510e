/*
 * Declares the typed binding for the home fragment layout: the account-info widget, a title icon
 * and a non-swiping view pager, plus two bindable variables, the home view model and an
 * account-info click listener. The static inflate methods create an instance through
 * DataBindingUtil from home_fragment_layout, using the default binding component unless one is
 * given. A subclass implements the setters and the view refresh.
 */
package com.dalrevex.dj.home_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.business_api.view.NoScrollViewPager;
import com.dalrevex.dj.home_module.R;
import com.dalrevex.dj.home_module.customView.home.HomeAccountInfoWidget;
import com.dalrevex.dj.home_module.customView.home.OnAccountInfoClickListener;
import com.dalrevex.dj.home_module.page.HomeViewModel;

abstract public class FragmentHomeBinding extends ViewDataBinding {

    protected FragmentHomeBinding(DataBindingComponent component, View root, int i, HomeAccountInfoWidget accountInfo, AppCompatImageView titleIcon, NoScrollViewPager viewPager) {
        super(component, root, i);
        this.accountInfo = accountInfo;
        this.titleIcon = titleIcon;
        this.viewPager = viewPager;
    }

    @NonNull
    public final HomeAccountInfoWidget accountInfo;

    @NonNull
    public final AppCompatImageView titleIcon;

    @NonNull
    public final NoScrollViewPager viewPager;

    public abstract void setPresenter(@Nullable HomeViewModel presenter);

    public abstract void setClicks(@Nullable OnAccountInfoClickListener clicks);

    @Bindable
    protected HomeViewModel presenter;

    @Bindable
    protected OnAccountInfoClickListener clicks;

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless the app has set
        // one, so this matches the four-argument form called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // attachToRoot follows LayoutInflater rules: with true, the inflated layout is added to
        // root.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.home_fragment_layout, root, attachToRoot, component);
    }

    @Nullable
    public HomeViewModel getPresenter() {
        return presenter;
    }

    @Nullable
    public OnAccountInfoClickListener getClicks() {
        return clicks;
    }
}
