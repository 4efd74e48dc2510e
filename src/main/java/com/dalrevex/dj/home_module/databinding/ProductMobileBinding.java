/*
 * Binds a LinearLayoutCompat layout holding a curve graph, a tab layout and a title text to a
 * MobileProductLineViewModel and a MobileProductFragment. Setting either variable, or a change in
 * any of the six LiveData values it observes, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits, re-fetches only the affected presenter values,
 * and pushes them into the views. LiveData slots 0 to 5 are re-registered whenever their bit is
 * set, so the observer follows whatever LiveData the presenter currently returns. After
 * construction, every read and write of mDirtyFlags takes the instance lock.
 */
package com.dalrevex.dj.home_module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.dj.home_module.BindingIds;

/**
 * Concrete binding for the mobile product layout; the view fields and the presenter and clicks
 * variables live in FragmentProductsMobileBinding, which this class fills through its constructor.
 */
public class ProductMobileBinding extends FragmentProductsMobileBinding {
    
    /**
     * Both lookup tables are null because the layout has no included layouts and no views reached
     * only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Created on the first pass that has a non-null fragment and afterwards only repointed, so the
     * title keeps one listener object across rebinds.
     */
    private MobileClickListener clickListener;
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x100.
     */
    private long mDirtyFlags = -1L;
    public ProductMobileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from root, indexed as bindings[0] root layout, [1] title
        // text, [2] tab layout, [3] curve graph, which is the order the constructor below casts
        // them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductMobileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the number of LiveData slots this binding observes, matching
        // localFieldId cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView) bindings[3]
            , (com.dalrevex.dj.home_module.customView.tab.CostClickViewCtrTabLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the bound views once they are found, and setRootTag ties root to
        // this binding.
        this.curveGraph.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues a complete first bind so the views are populated even if no variable is ever set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 marks every binding as dirty
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of updating the views here.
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
        // Returns true only for the viewModel and handler ids; any other id leaves both fields
        // untouched and reports false.
        boolean variableSet = true;
        if (com.dalrevex.dj.home_module.BindingIds.viewModel == variableId) {
            // The viewModel id maps onto the presenter field, which is why setPresenter also
            // notifies BindingIds.viewModel.
            setPresenter((com.dalrevex.dj.home_module.page.products.mobile.MobileProductLineViewModel) variable);
        } else if (com.dalrevex.dj.home_module.BindingIds.handler == variableId) {
            setClicks((com.dalrevex.dj.home_module.page.products.mobile.MobileProductFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setPresenter(@Nullable com.dalrevex.dj.home_module.page.products.mobile.MobileProductLineViewModel Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x40 alone is enough, because every presenter-derived mask in executeBindings
            // includes it, so all six LiveData are fetched again and re-registered against the new
            // presenter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    
    @Override
    public void setClicks(@Nullable com.dalrevex.dj.home_module.page.products.mobile.MobileProductFragment Clicks) {
        this.clicks = Clicks;
        synchronized(this) {
            // Bit 0x80 matches only the listener masks (0x180), so chart and tab data are not
            // re-read.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot N sets dirty bit
        // 1<<N; for example, slot 3 sets 0x8. An unmatched slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterLinePointsNum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePresenterDuration((androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType>) object, fieldId);
            case 2 :
                return onChangePresenterTabs((androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>>) object, fieldId);
            case 3 :
                return onChangePresenterXLineTabs((androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 4 :
                return onChangePresenterPoints((androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>>) object, fieldId);
            case 5 :
                return onChangePresenterContentTypeSelection((androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterLinePointsNum(androidx.lifecycle.LiveData<java.lang.Integer> PresenterLinePointsNum, int fieldId) {
        // Only a whole-object change (_all) marks the slot dirty, and returning true is what makes
        // the binding request a rebind; any other fieldId returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterDuration(androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType> PresenterDuration, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterTabs(androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>> PresenterTabs, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterXLineTabs(androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> PresenterXLineTabs, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPoints(androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>> PresenterPoints, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterContentTypeSelection(androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType> PresenterContentTypeSelection, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing in one locked step means a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> presenterLinePointsNum = null;
        int presenterPrimaryColor = 0;
        androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType> presenterDuration = null;
        java.lang.Integer presenterLinePointsNumGetValue = null;
        // The fields are read once into locals, so the whole pass works on one presenter and one
        // fragment even if a setter runs meanwhile.
        com.dalrevex.dj.home_module.page.products.mobile.MobileProductLineViewModel presenter = this.presenter;
        java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean> presenterTabsGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>> presenterTabs = null;
        java.util.ArrayList<java.lang.String> presenterXLineTabsGetValue = null;
        java.util.ArrayList<android.graphics.PointF> presenterPointsGetValue = null;
        androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType> presenterContentTypeSelection = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>> presenterPoints = null;
        java.lang.String presenterDurationGetValueContent = null;
        java.util.ArrayList<java.lang.Integer> presenterChartColors = null;
        int presenterContentTypeSelectionGetValueToInt = 0;
        com.dalrevex.dj.home_module.page.products.ProductTimeDurationType presenterDurationGetValue = null;
        com.dalrevex.dj.home_module.page.products.ProductContentType presenterContentTypeSelectionGetValue = null;
        androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> presenterXLineTabs = null;
        com.dalrevex.dj.home_module.page.products.mobile.MobileProductFragment clicks = this.clicks;
        MobileClickListener clicksShowTimeMenu = null;

        // bits 0x1-0x20 follow the observed LiveData, 0x40 the presenter, 0x80 the click handler
        if ((dirtyFlags & 0x17fL) != 0) {
                // Example: a new line-points value sets 0x1, and 0x1 & 0x141 is nonzero, so this
                // block runs. Blocks such as 0x142 (0x2|0x40|0x100) are skipped, and their views
                // keep their last values.
                if ((dirtyFlags & 0x141L) != 0) {
                        if (presenter != null) {
                            presenterLinePointsNum = presenter.getLinePointsNum();
                        }
                        // Called even when presenterLinePointsNum is null, which drops the
                        // observer from whatever LiveData slot 0 held before.
                        updateLiveDataRegistration(0, presenterLinePointsNum);

                        if (presenterLinePointsNum != null) {
                            presenterLinePointsNumGetValue = presenterLinePointsNum.getValue();
                        }
                }
                if ((dirtyFlags & 0x142L) != 0) {
                        if (presenter != null) {
                            presenterDuration = presenter.getTimeDuration();
                        }
                        updateLiveDataRegistration(1, presenterDuration);

                        if (presenterDuration != null) {
                            presenterDurationGetValue = presenterDuration.getValue();
                        }

                        // A null presenter, LiveData or value leaves the title text null.
                        if (presenterDurationGetValue != null) {
                            presenterDurationGetValueContent = presenterDurationGetValue.getContent();
                        }
                }
                if ((dirtyFlags & 0x144L) != 0) {
                        if (presenter != null) {
                            presenterTabs = presenter.getTabItems();
                        }
                        updateLiveDataRegistration(2, presenterTabs);

                        if (presenterTabs != null) {
                            presenterTabsGetValue = presenterTabs.getValue();
                        }
                }
                if ((dirtyFlags & 0x148L) != 0) {
                        if (presenter != null) {
                            presenterXLineTabs = presenter.getStatTexts();
                        }
                        updateLiveDataRegistration(3, presenterXLineTabs);

                        if (presenterXLineTabs != null) {
                            presenterXLineTabsGetValue = presenterXLineTabs.getValue();
                        }
                }
                if ((dirtyFlags & 0x150L) != 0) {
                        if (presenter != null) {
                            presenterPoints = presenter.getPoints();
                        }
                        updateLiveDataRegistration(4, presenterPoints);

                        if (presenterPoints != null) {
                            presenterPointsGetValue = presenterPoints.getValue();
                        }
                }
                // Colors come from plain getters, not LiveData, so they refresh only on a new
                // presenter or a full rebind; with no presenter, the line color is 0 and the point
                // colors null.
                if ((dirtyFlags & 0x140L) != 0) {
                        if (presenter != null) {
                            presenterPrimaryColor = presenter.getPrimaryColor();
                            presenterChartColors = presenter.getChartColors();
                        }
                }
                if ((dirtyFlags & 0x160L) != 0) {
                        if (presenter != null) {
                            presenterContentTypeSelection = presenter.getContentTypeSelection();
                        }
                        updateLiveDataRegistration(5, presenterContentTypeSelection);

                        if (presenterContentTypeSelection != null) {
                            presenterContentTypeSelectionGetValue = presenterContentTypeSelection.getValue();
                        }

                        // Without a selection value, the selected tab index stays 0.
                        if (presenterContentTypeSelectionGetValue != null) {
                            presenterContentTypeSelectionGetValueToInt = presenterContentTypeSelectionGetValue.getToInt();
                        }
                }
        }
        // 0x180 is the clicks bit plus the full-rebind bit. A null fragment leaves
        // clicksShowTimeMenu null, which clears the title's click listener further down.
        if ((dirtyFlags & 0x180L) != 0) {
            if(clicks != null) {
                if (clickListener == null) {
                    clickListener = new MobileClickListener();
                }
                // The existing listener object is repointed at the current fragment rather than
                // replaced.
                clicksShowTimeMenu = clickListener.setValue(clicks);
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.curveGraph.setCurveLineColor(presenterPrimaryColor);
            this.curveGraph.setCurvePointColors(presenterChartColors);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.curveGraph.setPointsData(presenterPointsGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The fragment itself serves as the graph's point listener and as both tab listeners;
            // only the title click goes through the MobileClickListener wrapper.
            this.curveGraph.setSelectedPointListener(clicks);
            this.tabLayout.setTabSelectedListener(clicks);
            this.tabLayout.setFTabClickListener(clicks);
            this.titleText.setOnClickListener(clicksShowTimeMenu);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.curveGraph.setXLinePointsNum(presenterLinePointsNumGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            this.curveGraph.setXLineTabs(presenterXLineTabsGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.tabLayout.setSelectedTab(presenterContentTypeSelectionGetValueToInt);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.tabLayout.setTabs(presenterTabsGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // Puts the duration's content string on the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, presenterDurationGetValueContent);
        }
    }
    /**
     * Adapts the fragment's showTimeMenu to View.OnClickListener, passing along the clicked view.
     */
    public static class MobileClickListener implements android.view.View.OnClickListener{
        private com.dalrevex.dj.home_module.page.products.mobile.MobileProductFragment value;
        public MobileClickListener setValue(com.dalrevex.dj.home_module.page.products.mobile.MobileProductFragment value) {
            this.value = value;
            // Returning null for a null fragment lets the caller clear the listener instead of
            // attaching one whose onClick would call through a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showTimeMenu(arg0);
        }
    }
}
