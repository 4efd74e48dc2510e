/*
 * Pushes a product view model and a fragment handler onto a curve graph, a cost tab layout and a
 * time text view. Setters and LiveData change callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * sources whose bits are set, and re-registers observers in LiveData slots 0–5. It then writes the
 * values to the views. The view model bit marks every view-model block dirty, while the handler
 * bit only rewires the listeners, through one reused click listener.
 */
package com.dalrevex.dj.home_module.databinding;

import android.graphics.PointF;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalrevex.dj.home_module.BindingIds;
import com.dalrevex.dj.home_module.customView.tab.TabBean;
import com.dalrevex.dj.home_module.page.products.ProductContentType;
import com.dalrevex.dj.home_module.page.products.ProductTimeDurationType;
import com.dalrevex.dj.home_module.page.products.view.ViewProductLineFragment;
import com.dalrevex.dj.home_module.page.products.view.ViewProductLineViewModel;

import java.util.ArrayList;

public class ProductCurveBinding extends ProductViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mRoot;
    // listeners
    private ViewClickListener mListenerCache;
    /* flag mapping
        flag 0 (0x1L): viewModel.xLinePointsNum
        flag 1 (0x2L): viewModel.timeDuration
        flag 2 (0x4L): viewModel.tabItems
        flag 3 (0x8L): viewModel.statTexts
        flag 4 (0x10L): viewModel.points
        flag 5 (0x20L): viewModel.contentTypeSelection
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): handler
        flag 8 (0x100L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public ProductCurveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the mapped view array: slot 0 is the root, and slots 1–3 are the
        // text, tabs and graph cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProductCurveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching the LiveData slots 0–5 handled in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView) bindings[3]
                , (com.dalrevex.dj.home_module.customView.tab.CostClickViewCtrTabLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tag that mapBindings used to find each view, once the views are held in
        // fields.
        this.curveGraph.setTag(null);
        this.mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mRoot.setTag(null);
        this.costTabs.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings runs every block even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is bit 8, and every mask tested in executeBindings contains it. A full
            // invalidation therefore runs all blocks, including the handler block.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays nonzero until executeBindings takes the flags and clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // variable was not applied.
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.dalrevex.dj.home_module.page.products.view.ViewProductLineViewModel) variable);
        } else if (BindingIds.handler == variableId) {
            setHandler((com.dalrevex.dj.home_module.page.products.view.ViewProductLineFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalrevex.dj.home_module.page.products.view.ViewProductLineViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 is in every view-model mask (0x141 through 0x160), so a new view model re-reads
            // all six LiveData sources and both colors. It leaves the handler block alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // Schedules executeBindings instead of running it at once, so several setters in a row
        // share one pass.
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.dalrevex.dj.home_module.page.products.view.ViewProductLineFragment handler) {
        this.handler = handler;
        synchronized (this) {
            // 0x80 appears only in the 0x180 mask, so changing the handler touches listeners and
            // nothing else.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so each case casts to the type registered in that slot.
        switch (localFieldId) {
            case 0:
                return onChangeXLinePointsNum((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeTimeDuration((androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType>) object, fieldId);
            case 2:
                return onChangeTabs((androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>>) object, fieldId);
            case 3:
                return onChangeXLineTabs((androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 4:
                return onChangePoints((androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>>) object, fieldId);
            case 5:
                return onChangeContentType((androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType>) object, fieldId);
        }
        // Slots outside 0–5 report no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeXLinePointsNum(androidx.lifecycle.LiveData<java.lang.Integer> XLinePointNum, int fieldId) {
        // Only a whole-value change (the all id) marks the slot dirty, and the true result makes
        // the base class request a rebind. The other five callbacks follow the same pattern, each
        // with its own bit.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeDuration(androidx.lifecycle.LiveData<com.dalrevex.dj.home_module.page.products.ProductTimeDurationType> timeDurash, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabs(androidx.lifecycle.LiveData<java.util.ArrayList<com.dalrevex.dj.home_module.customView.tab.TabBean>> tabs, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeXLineTabs(androidx.lifecycle.LiveData<java.util.ArrayList<java.lang.String>> xLineTabs, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePoints(androidx.lifecycle.LiveData<java.util.ArrayList<android.graphics.PointF>> points, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentType(androidx.lifecycle.MutableLiveData<com.dalrevex.dj.home_module.page.products.ProductContentType> contentTypeSelection, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewProductLineViewModel viewModel = this.viewModel;
        ViewProductLineFragment handler = this.handler;
        Integer xLinePointNumGetValue = null;
        String timeDuraGetValueContent = null;
        ArrayList<TabBean> requiredTabsGetValue = null;
        ArrayList<String> xLineTabsGetValue = null;
        ArrayList<PointF> pointsGetValue = null;
        int primaryColorGetPrimaryColor = 0;
        ArrayList<Integer> chartColorsGetChartColors = null;
        int contentTypeSelectionGetValueGetToInt = 0;
        ViewClickListener handlerShowTimeMenu = null;

        // 0x17f covers bits 0–6 and bit 8, so a handler-only change skips every view-model read.
        // For example, when the points LiveData changes, only 0x10 is set. Only the 0x150 blocks
        // match, and just setPointsData runs.
        if ((dirtyFlags & 0x17fL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                // Slot 0 follows getLinePointsNum(), and its value goes to setXLinePointsNum. With
                // no viewModel the value stays null.
                LiveData<Integer> xLinePointNum = viewModel != null ? viewModel.getLinePointsNum() : null;
                // Re-registering moves the slot-0 observer to whatever LiveData the current view
                // model returns, or drops it when that is null.
                updateLiveDataRegistration(0, xLinePointNum);
                if (xLinePointNum != null) {
                    xLinePointNumGetValue = xLinePointNum.getValue();
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                LiveData<ProductTimeDurationType> timeDura = viewModel != null ? viewModel.getTimeDuration() : null;
                updateLiveDataRegistration(1, timeDura);
                ProductTimeDurationType timeDuraGetValue = null;
                if (timeDura != null) {
                    timeDuraGetValue = timeDura.getValue();
                }
                // With no time value, the content stays null and the text view is given null text.
                if (timeDuraGetValue != null) {
                    timeDuraGetValueContent = timeDuraGetValue.getContent();
                }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                LiveData<ArrayList<TabBean>> requiredTabs = viewModel != null ? viewModel.getTabItems() : null;
                updateLiveDataRegistration(2, requiredTabs);
                if (requiredTabs != null) {
                    requiredTabsGetValue = requiredTabs.getValue();
                }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                LiveData<ArrayList<String>> xLineTabs = viewModel != null ? viewModel.getStatTexts() : null;
                updateLiveDataRegistration(3, xLineTabs);
                if (xLineTabs != null) {
                    xLineTabsGetValue = xLineTabs.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                LiveData<ArrayList<PointF>> pointsLiveData = viewModel != null ? viewModel.getPoints() : null;
                updateLiveDataRegistration(4, pointsLiveData);
                if (pointsLiveData != null) {
                    pointsGetValue = pointsLiveData.getValue();
                }
            }
            // Colors are plain getters, not LiveData, so they are read only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x140L) != 0) {
                if (viewModel != null) {
                    primaryColorGetPrimaryColor = viewModel.getPrimaryColor();
                    chartColorsGetChartColors = viewModel.getChartColors();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                MutableLiveData<ProductContentType> contentTypeSelection = viewModel != null ? viewModel.getContentTypeSelection() : null;
                updateLiveDataRegistration(5, contentTypeSelection);
                ProductContentType contentTypeSelectionGetValue = null;
                if (contentTypeSelection != null) {
                    contentTypeSelectionGetValue = contentTypeSelection.getValue();
                }
                // A missing selection leaves the index at 0, so setSelectedTab(0) is called.
                if (contentTypeSelectionGetValue != null) {
                    contentTypeSelectionGetValueGetToInt = contentTypeSelectionGetValue.getToInt();
                }
            }
        }
        // With a null handler this block is skipped and handlerShowTimeMenu stays null, so the
        // click listener on contentText is cleared below.
        if ((dirtyFlags & 0x180L) != 0 && handler != null) {
            // reuse one click listener that forwards to handler.showTimeMenu
            ViewClickListener listenerCache = mListenerCache;
            if (listenerCache == null) {
                listenerCache = new ViewClickListener();
                mListenerCache = listenerCache;
            }
            // For a non-null handler, setListener returns the same cached object, so the view
            // keeps one listener instance across rebinds.
            handlerShowTimeMenu = listenerCache.setListener(handler);
        }
        // All view writes happen after every read. When the view model is null, a color of 0 and a
        // null color list are written.
        if ((dirtyFlags & 0x140L) != 0) {
            this.curveGraph.setCurveLineColor(primaryColorGetPrimaryColor);
            this.curveGraph.setCurvePointColors(chartColorsGetChartColors);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.curveGraph.setPointsData(pointsGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The fragment itself acts as the graph and tab listeners, so these three calls pass
            // it directly.
            this.curveGraph.setSelectedPointListener(handler);
            this.costTabs.setTabSelectedListener(handler);
            this.costTabs.setFTabClickListener(handler);
            this.contentText.setOnClickListener(handlerShowTimeMenu);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.curveGraph.setXLinePointsNum(xLinePointNumGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            this.curveGraph.setXLineTabs(xLineTabsGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.costTabs.setSelectedTab(contentTypeSelectionGetValueGetToInt);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.costTabs.setTabs(requiredTabsGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // The library adapter leaves the view alone when the new text equals the current text.
            TextViewBindingAdapter.setText(this.contentText, timeDuraGetValueContent);
        }
    }
    // Listener Stub Implementations

    public static class ViewClickListener implements android.view.View.OnClickListener {

        /**
         * Replaced in place by setListener, so the instance attached to the view forwards to the
         * latest handler.
         */
        private com.dalrevex.dj.home_module.page.products.view.ViewProductLineFragment listener;

        public ViewClickListener setListener(com.dalrevex.dj.home_module.page.products.view.ViewProductLineFragment listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's showTimeMenu.
            listener.showTimeMenu(arg0);
        }
    }
}
