/*
 * Keeps the home fragment's views in step with HomeViewModel's LiveData. The view model's account
 * info, product tabs, selected tab and loading flag are registered as local fields 0 to 3, and a
 * change in one sets its own dirty bit (0x1 to 0x8). A new presenter (0x10), new clicks (0x20) or
 * invalidate-all (0x40) set broader bits. executeBindings snapshots the bits, re-reads and
 * re-registers only the LiveData whose masks match, then pushes values to the account widget, the
 * swipe-refresh root and the view pager. The refresh gesture calls reloadAll on the presenter
 * through a cached listener.
 */
package com.dalrevex.dj.home_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.home_module.BindingIds;
import com.dalrevex.dj.home_module.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title icon has an id but no expression, so it is found by id into slot 3. Slots 0 to
        // 2 are the swipe-refresh root, the account widget and the view pager.
        sViewsWithIds.put(R.id.temp_activities_enter, 3);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView0;
    private FragmentHomeBindingImpl.RefreshListenerImpl mRefreshListenerImpl;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields, one per LiveData the expressions read. The ids
        // 0 to 3 must match the updateLiveDataRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 4
            , (com.dalrevex.dj.home_module.customView.home.HomeAccountInfoWidget) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.dalrevex.dj.business_api.view.NoScrollViewPager) bindings[2]
            );
        this.accountInfo.setTag(null);
        this.mboundView0 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask below (0x5f, 0x51, 0x52, 0x54, 0x50, 0x58, 0x60), so this
                // single bit refreshes all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.presenter == variableId) {
            setPresenter((com.dalrevex.dj.home_module.page.HomeViewModel) variable);
        }
        else if (BindingIds.clicks == variableId) {
            setClicks((com.dalrevex.dj.home_module.customView.home.OnAccountInfoClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dalrevex.dj.home_module.page.HomeViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // A new presenter sets 0x10, which is in every presenter-derived mask. All four
            // LiveData are then read and re-registered from the new object, and the refresh
            // listener is retargeted.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.presenter);
        super.requestRebind();
    }
    @Override
    public void setClicks(@Nullable com.dalrevex.dj.home_module.customView.home.OnAccountInfoClickListener Clicks) {
        this.clicks = Clicks;
        synchronized(this) {
            // 0x20 only meets the 0x60 mask, so setClicks alone skips every presenter read and
            // just hands the listener to the account widget.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.clicks);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id is the slot given to updateLiveDataRegistration. An id outside 0 to 3 is ignored
        // and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterAccount((androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel>) object, fieldId);
            case 1 :
                return onChangePresenterProducts((androidx.lifecycle.LiveData<java.util.List<com.dalrevex.dj.home_module.page.products.ProductBaseFragment>>) object, fieldId);
            case 2 :
                return onChangePresenterSelectedTab((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangePresenterLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterAccount(androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel> PresenterAccount, int fieldId) {
        // Only whole-value changes (BindingIds._all) dirty the binding. Returning true makes the
        // base class request a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterProducts(androidx.lifecycle.LiveData<java.util.List<com.dalrevex.dj.home_module.page.products.ProductBaseFragment>> PresenterProducts, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterSelectedTab(androidx.lifecycle.LiveData<java.lang.Integer> PresenterSelectedTab, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterLoading(androidx.lifecycle.LiveData<java.lang.Boolean> PresenterLoading, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null, 0 or false. Each one is pushed to a view only under the same
        // mask that computed it, so defaults from skipped blocks are never applied.
        androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel> presenterAccount = null;
        com.dalrevex.dj.home_module.page.HomeViewModel presenter = this.presenter;
        androidx.lifecycle.LiveData<java.util.List<com.dalrevex.dj.home_module.page.products.ProductBaseFragment>> presenterProducts = null;
        androidx.lifecycle.LiveData<java.lang.Integer> presenterSelectedTab = null;
        com.dalrevex.dj.home_module.customView.home.OnAccountInfoClickListener clicks = this.clicks;
        com.dalrevex.dj.home_module.customView.home.HomeAccountInfoModel presenterAccountGetValue = null;
        java.util.List<com.dalrevex.dj.home_module.page.products.ProductBaseFragment> presenterProductsGetValue = null;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener presenterReloadAllReloadAllAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerNull = null;
        java.lang.Integer presenterSelectedTabGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterLoading = null;
        int presenterSelectedTab_unbox = 0;
        java.lang.Boolean presenterLoadingGetValue = null;
        boolean presenterLoading_unbox = false;

        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (presenter != null) {
                        // read presenter.accountInfo
                        presenterAccount = presenter.getAccountInfo();
                    }
                    // Registration runs even with null LiveData, which drops the observer on
                    // whatever was registered in slot 0 before. An old presenter's account info
                    // therefore stops triggering rebinds.
                    updateLiveDataRegistration(0, presenterAccount);


                    if (presenterAccount != null) {
                        // read presenter.accountInfo.getValue()
                        presenterAccountGetValue = presenterAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (presenter != null) {
                        // read presenter.productTabs
                        presenterProducts = presenter.getProductTabs();
                    }
                    updateLiveDataRegistration(1, presenterProducts);


                    if (presenterProducts != null) {
                        // read presenter.productTabs.getValue()
                        presenterProductsGetValue = presenterProducts.getValue();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (presenter != null) {
                        // read presenter.selectedTab
                        presenterSelectedTab = presenter.getSelectedTab();
                    }
                    updateLiveDataRegistration(2, presenterSelectedTab);


                    // safeUnbox turns a null Integer into 0, so with no presenter or no value yet,
                    // the pager is moved to page 0.
                    if (presenterSelectedTab != null) {
                        // read presenter.selectedTab.getValue()
                        presenterSelectedTabGetValue = presenterSelectedTab.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.selectedTab.getValue())
                    presenterSelectedTab_unbox = androidx.databinding.ViewDataBinding.safeUnbox(presenterSelectedTabGetValue);
            }
            if ((dirtyFlags & 0x50L) != 0) {

                    // The listener is created on first use and then retargeted by setValue. With a
                    // null presenter the local stays null, which removes the refresh handler
                    // below.
                    if (presenter != null) {
                        // read presenter::reloadAll
                        presenterReloadAllReloadAllAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerNull = (((mRefreshListenerImpl == null) ? (mRefreshListenerImpl = new RefreshListenerImpl()) : mRefreshListenerImpl).setValue(presenter));
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (presenter != null) {
                        // read presenter.loading
                        presenterLoading = presenter.getLoading();
                    }
                    updateLiveDataRegistration(3, presenterLoading);


                    // A null Boolean unboxes to false, so the refresh spinner is hidden until
                    // loading holds true.
                    if (presenterLoading != null) {
                        // read presenter.loading.getValue()
                        presenterLoadingGetValue = presenterLoading.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.loading.getValue())
                    presenterLoading_unbox = androidx.databinding.ViewDataBinding.safeUnbox(presenterLoadingGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {

            this.accountInfo.setAccountData(presenterAccountGetValue);
        }
        // Example: after setClicks(listener), dirtyFlags is 0x20. 0x20 & 0x5f is 0, so no LiveData
        // is touched, and 0x20 & 0x60 is 0x20, so only this call runs.
        if ((dirtyFlags & 0x60L) != 0) {

            this.accountInfo.setClicks(clicks);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView0.setOnRefreshListener(presenterReloadAllReloadAllAndroidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerNull);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            this.mboundView0.setRefreshing(presenterLoading_unbox);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Within one pass the current item is set before bindTabs runs, so when both the tab
            // and list bits are dirty, the index is applied first.
            this.viewPager.setCurrentItem(presenterSelectedTab_unbox);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Tab content goes through a static binding adapter that takes the pager and the list
            // read from productTabs, which may be null.
            com.dalrevex.dj.home_module.page.products.ProductTabsBindingAdapter.bindTabs(this.viewPager, presenterProductsGetValue);
        }
    }
    // Listener Stub Implementations
    public static class RefreshListenerImpl implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        private com.dalrevex.dj.home_module.page.HomeViewModel value;
        public RefreshListenerImpl setValue(com.dalrevex.dj.home_module.page.HomeViewModel value) {
            this.value = value;
            // A null presenter yields a null listener, so the refresh gesture is detached instead
            // of calling reloadAll on nothing.
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            this.value.reloadAll(); 
        }
    }
    // dirty flags: 0x1L-0x8L presenter LiveData fields, 0x10L presenter, 0x20L clicks, 0x40L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
