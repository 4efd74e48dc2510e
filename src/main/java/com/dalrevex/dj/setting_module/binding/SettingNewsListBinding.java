/*
 * Declares the news list screen's views and its three bindable variables, and inflates the
 * setting_fragment_news_list layout into a binding of this type. The two setters are abstract so
 * the concrete binding can mark its own dirty bits and rebind. Callers use one of the inflate
 * methods, then set the view model and the fragment.
 */
package com.dalrevex.dj.setting_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.setting_module.R;

public abstract class SettingNewsListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.dalrevex.dj.setting_module.customView.SettingNewsFeedBottomBar bottomBar;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final com.dalrevex.dj.business_api.view.NoDataView emptyView;
    @NonNull
    public final com.dalrevex.dj.business_api.view.recyclerView.SwipeRecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    // variables
    @Bindable
    protected com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel listViewModel;
    /**
     * Holds the fragment as a BaseNewsFragment; the concrete binding takes its swipe listener and
     * builds a refresh listener from it.
     */
    @Bindable
    protected com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment actionViewModel;
    @Bindable
    protected android.view.View hostView;

    protected SettingNewsListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.dalrevex.dj.setting_module.customView.SettingNewsFeedBottomBar bottomBar
            , android.widget.FrameLayout contentLayout
            , com.dalrevex.dj.business_api.view.NoDataView emptyView
            , com.dalrevex.dj.business_api.view.recyclerView.SwipeRecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        // The view references are final and keep the values given here for the binding's life.
        super(bindingComponent, root, localFieldCount);
        this.bottomBar = bottomBar;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel getListViewModel() {
        return listViewModel;
    }

    @Nullable
    public com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment getActionViewModel() {
        return actionViewModel;
    }

    public abstract void setListViewModel(@Nullable com.dalrevex.dj.setting_module.page.news.vm.BaseNewsTabViewModel ListViewModel);

    public abstract void setActionViewModel(@Nullable com.dalrevex.dj.setting_module.page.news.view.BaseNewsFragment ActionViewModel);

    /**
     * Passes the default DataBindingComponent from DataBindingUtil, which is null unless one has
     * been set.
     */
    @NonNull
    public static SettingNewsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingNewsListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only if the layout is bound to this class. With attachToRoot true the
        // inflated tree is added to root; root may be null when not attaching.
        return (SettingNewsListBinding) DataBindingUtil.inflate(inflater, R.layout.setting_fragment_news_list, root, attachToRoot, bindingComponent);
    }
}
