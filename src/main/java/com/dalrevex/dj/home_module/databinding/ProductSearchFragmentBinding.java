/*
 * Binds the search product layout to a SearchProductLineViewModel and a SearchProductLineFragment,
 * filling the views declared in ProductSearchBinding. Setters and seven LiveData observers OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes and clears the bits, re-fetches
 * only the affected view-model values, and pushes them into the curve graph, the two tab layouts
 * and the content text. Two listener classes wrap the fragment's showTimeMenu and navigateToDetail
 * so they can be attached as view callbacks and reused across passes. After construction, every
 * read and write of mDirtyFlags takes the instance lock.
 */
package com.dalrevex.dj.home_module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.dj.home_module.BindingIds;

/**
 * Concrete subclass that implements the setters of ProductSearchBinding and keeps the dirty-bit
 * state that decides which views each pass updates.
 */
public class ProductSearchFragmentBinding extends ProductSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Both wrappers are created on the first pass that has a non-null handler and afterwards only
     * repointed, so the views keep the same listener objects across rebinds.
     */
    private SearchClickListener searchClickListener;
    private SearchTabListener searchTabListener;

    /**
     * All 64 bits are set at first; the constructor's invalidateAll replaces this with 0x200
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;
    public ProductSearchFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: [0] root layout, [1] content text, [2] device tabs, [3] cost
        // tabs and [4] curve graph, and the constructor below casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProductSearchFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots, one per LiveData read from the view model, numbered 0 to 6 as in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView) bindings[4]
            , (com.dalrevex.dj.home_module.customView.tab.DeviceTypeTabLayout) bindings[2]
            , (com.dalrevex.dj.home_module.customView.tab.CostClickViewCtrTabLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.curveGraph.setTag(null);
        this.deviceTabs.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.costTabs.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // Ensures a complete first bind even if neither variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 marks every binding as dirty
                mDirtyFlags = 0x200L;
        }
        // Defers the work to executeBindings rather than updating the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, since 0x200 stays set until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave both fields untouched and return false.
        boolean variableSet = true;
        if (com.dalrevex.dj.home_module.BindingIds.viewModel == variableId) {
            setViewModel((com.dalrevex.dj.home_module.page.products.search.SearchProductLineViewModel) variable);
        } else if (com.dalrevex.dj.home_module.BindingIds.handler == variableId) {
            setHandler((com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrevex.dj.home_module.page.products.search.SearchProductLineViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every view-model mask in executeBindings includes 0x80, so a new view model
            // re-fetches and re-registers all seven LiveData at once; for example, 0x80 & 0x2a0 is
            // nonzero, so the content-type selection is read again.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x100 reaches only the listener blocks masked with 0x300, so chart and tab data are
            // not re-read.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot N maps to bit 1<<N; for instance, slot 6, the device-type selection, maps to 0x40.
        // Returning false for an unmatched slot means no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLinePointsNum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDuration((androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType>) object, fieldId);
            case 2 :
                return onChangeViewModelTabs((androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>>) object, fieldId);
            case 3 :
                return onChangeViewModelXLineTabs((androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 4 :
                return onChangeViewModelPoints((androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>>) object, fieldId);
            case 5 :
                return onChangeViewModelContentTypeSelection((androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType>) object, fieldId);
            case 6 :
                return onChangeViewModelDeviceTypeSelection((androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductDeviceType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLinePointsNum(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLinePointsNum, int fieldId) {
        // Only a change reported for _all counts; any other fieldId is ignored and returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDuration(androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType> ViewModelDuration, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabs(androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>> ViewModelTabs, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelXLineTabs(androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> ViewModelXLineTabs, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPoints(androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>> ViewModelPoints, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentTypeSelection(androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType> ViewModelContentTypeSelection, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceTypeSelection(androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductDeviceType> ViewModelDeviceTypeSelection, int fieldId) {
        // Slot 6 takes bit 0x40, which pushes the view-model and handler bits up to 0x80 and 0x100
        // and the full-rebind bit to 0x200.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a LiveData change during this pass
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLinePointsNum = null;
        int viewModelPrimaryColor = 0;
        androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType> viewModelDuration = null;
        java.lang.Integer viewModelLinePointsNumGetValue = null;
        // Local copies keep the whole pass on one view model and one handler.
        com.dalrevex.dj.home_module.page.products.search.SearchProductLineViewModel viewModel = this.viewModel;
        java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean> viewModelTabsGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>> viewModelTabs = null;
        androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType> viewModelContentTypeSelection = null;
        java.util.ArrayList<java.lang.String> viewModelXLineTabsGetValue = null;
        java.util.ArrayList<android.graphics.PointF> viewModelPointsGetValue = null;
        androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductDeviceType> viewModelDeviceTypeSelection = null;
        int viewModelDeviceTypeSelectionGetValueToInt = 0;
        com.dalrevex.dj.home_module.page.products.ProductDeviceType viewModelDeviceTypeSelectionGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>> viewModelPoints = null;
        java.lang.String viewModelDurationGetValueContent = null;
        java.util.ArrayList<java.lang.Integer> viewModelChartColors = null;
        int viewModelContentTypeSelectionGetValueToInt = 0;
        com.dalrevex.dj.home_module.page.products.ProductTimeDurationType viewModelDurationGetValue = null;
        com.dalrevex.dj.home_module.page.products.ProductContentType viewModelContentTypeSelectionGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> viewModelXLineTabs = null;
        com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment handler = this.handler;
        SearchClickListener handlerShowTimeMenu = null;
        SearchTabListener handlerNavigateToDetail = null;

        // bits 0x1-0x40 follow the observed LiveData, 0x80 the view model, 0x100 the handler
        if ((dirtyFlags & 0x2ffL) != 0) {
                if ((dirtyFlags & 0x281L) != 0) {
                        if (viewModel != null) {
                            viewModelLinePointsNum = viewModel.getLinePointsNum();
                        }
                        // Registering with a null LiveData removes the observer from whatever slot
                        // 0 held before.
                        updateLiveDataRegistration(0, viewModelLinePointsNum);

                        if (viewModelLinePointsNum != null) {
                            viewModelLinePointsNumGetValue = viewModelLinePointsNum.getValue();
                        }
                }
                if ((dirtyFlags & 0x282L) != 0) {
                        if (viewModel != null) {
                            viewModelDuration = viewModel.getTimeDuration();
                        }
                        updateLiveDataRegistration(1, viewModelDuration);

                        if (viewModelDuration != null) {
                            viewModelDurationGetValue = viewModelDuration.getValue();
                        }

                        // The content text ends up null unless the view model, the LiveData and
                        // its value are all present.
                        if (viewModelDurationGetValue != null) {
                            viewModelDurationGetValueContent = viewModelDurationGetValue.getContent();
                        }
                }
                if ((dirtyFlags & 0x284L) != 0) {
                        if (viewModel != null) {
                            viewModelTabs = viewModel.getTabItems();
                        }
                        updateLiveDataRegistration(2, viewModelTabs);

                        if (viewModelTabs != null) {
                            viewModelTabsGetValue = viewModelTabs.getValue();
                        }
                }
                if ((dirtyFlags & 0x288L) != 0) {
                        if (viewModel != null) {
                            viewModelXLineTabs = viewModel.getStatTexts();
                        }
                        updateLiveDataRegistration(3, viewModelXLineTabs);

                        if (viewModelXLineTabs != null) {
                            viewModelXLineTabsGetValue = viewModelXLineTabs.getValue();
                        }
                }
                if ((dirtyFlags & 0x290L) != 0) {
                        if (viewModel != null) {
                            viewModelPoints = viewModel.getPoints();
                        }
                        updateLiveDataRegistration(4, viewModelPoints);

                        if (viewModelPoints != null) {
                            viewModelPointsGetValue = viewModelPoints.getValue();
                        }
                }
                // Colors are not observed, so they change only with a new view model or a full
                // rebind; without a view model, they stay 0 and null.
                if ((dirtyFlags & 0x280L) != 0) {
                        if (viewModel != null) {
                            viewModelPrimaryColor = viewModel.getPrimaryColor();
                            viewModelChartColors = viewModel.getChartColors();
                        }
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                        if (viewModel != null) {
                            viewModelContentTypeSelection = viewModel.getContentTypeSelection();
                        }
                        updateLiveDataRegistration(5, viewModelContentTypeSelection);

                        if (viewModelContentTypeSelection != null) {
                            viewModelContentTypeSelectionGetValue = viewModelContentTypeSelection.getValue();
                        }

                        if (viewModelContentTypeSelectionGetValue != null) {
                            viewModelContentTypeSelectionGetValueToInt = viewModelContentTypeSelectionGetValue.getToInt();
                        }
                }
                // Example: the device-type LiveData gets a value, onFieldChange sets 0x40, and on
                // this pass only the masks containing 0x40 (0x2ff above and 0x2c0 here) match, so
                // only the device tabs' selected tab is updated.
                if ((dirtyFlags & 0x2c0L) != 0) {
                        if (viewModel != null) {
                            viewModelDeviceTypeSelection = viewModel.getDeviceTypeSelection();
                        }
                        updateLiveDataRegistration(6, viewModelDeviceTypeSelection);

                        if (viewModelDeviceTypeSelection != null) {
                            viewModelDeviceTypeSelectionGetValue = viewModelDeviceTypeSelection.getValue();
                        }

                        if (viewModelDeviceTypeSelectionGetValue != null) {
                            // Without a selection value, the device tab index defaults to 0.
                            viewModelDeviceTypeSelectionGetValueToInt = viewModelDeviceTypeSelectionGetValue.getToInt();
                        }
                }
        }
        // With a null handler both wrappers stay null, so the device tabs' click listener and the
        // content text's click listener are cleared.
        if ((dirtyFlags & 0x300L) != 0) {
            if(handler != null) {
                if (searchClickListener == null) {
                    searchClickListener = new SearchClickListener();
                }
                handlerShowTimeMenu = searchClickListener.setValue(handler);
                if (searchTabListener == null) {
                    searchTabListener = new SearchTabListener();
                }
                handlerNavigateToDetail = searchTabListener.setValue(handler);
            }
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.curveGraph.setPointsData(viewModelPointsGetValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.curveGraph.setCurveLineColor(viewModelPrimaryColor);
            this.curveGraph.setCurvePointColors(viewModelChartColors);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.curveGraph.setSelectedPointListener(handler);
            // Device tab clicks go through SearchTabListener to navigateToDetail, while the cost
            // tabs receive the handler directly as both their click listener and their selection
            // listener.
            this.deviceTabs.setFTabClickListener(handlerNavigateToDetail);
            this.deviceTabs.setDeviceTabSelectedListener(handler);
            this.costTabs.setFTabClickListener(handler);
            this.costTabs.setTabSelectedListener(handler);
            this.contentText.setOnClickListener(handlerShowTimeMenu);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.curveGraph.setXLinePointsNum(viewModelLinePointsNumGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.curveGraph.setXLineTabs(viewModelXLineTabsGetValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            this.deviceTabs.setSelectedTab(viewModelDeviceTypeSelectionGetValueToInt);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            // Without a content-type selection value, index 0 is selected.
            this.costTabs.setSelectedTab(viewModelContentTypeSelectionGetValueToInt);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.costTabs.setTabs(viewModelTabsGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // Puts the duration's content string on contentText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelDurationGetValueContent);
        }
    }
    /**
     * Forwards a tab index from the device tabs to the handler's navigateToDetail, with one
     * instance reused across passes.
     */
    public static class SearchTabListener implements com.dalrevex.dj.home_module.customView.tab.TabClickListener{
        private com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment value;
        public SearchTabListener setValue(com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment value) {
            this.value = value;
            // Null in, null out, so a cleared handler leaves no listener whose onTabClicked would
            // dereference a null value.
            return value == null ? null : this;
        }
        @Override
        public void onTabClicked(int arg0) {
            this.value.navigateToDetail(arg0);
        }
    }
    /**
     * Forwards clicks on contentText to the handler's showTimeMenu, passing along the clicked
     * view.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener{
        private com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment value;
        public SearchClickListener setValue(com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment value) {
            this.value = value;
            // Returning null for a null handler makes the caller clear the click listener rather
            // than keep one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showTimeMenu(arg0);
        }
    }
}
