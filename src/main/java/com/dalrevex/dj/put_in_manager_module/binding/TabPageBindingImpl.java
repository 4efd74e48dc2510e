/*
 * Resolves sixteen view slots for the tab page layout, then routes one click listener to the
 * header, select and sort areas. Construction maps views by id into the array, clears tags on the
 * four tag-located views, stores the binding on the root and marks everything dirty.
 * setClickListener raises bit 0 and schedules a rebind. executeBindings takes and clears the flags
 * under the lock, then sets or clears the shared ClickHandler on all three areas together, so they
 * always carry the same listener.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

public class TabPageBindingImpl extends TabPageBinding {
    @NonNull
    private final FrameLayout rootFrameLayout;
    private TabPageBindingImpl.ClickHandler clickHandler;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Twelve ids fill slots 4–15. Slots 0–3 hold the frame, sortLayout, selectLayout and
     * headerLayout, whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
    // bit 0: click listener changed, bit 1: full rebind
    private long dirtyFlags = -1L;

    static {
        sparseIntArray.put(R.id.mTabLayout, 4);
        sparseIntArray.put(R.id.mSortTextView, 5);
        sparseIntArray.put(R.id.mSortImageView, 6);
        sparseIntArray.put(R.id.mSelectTextView, 7);
        sparseIntArray.put(R.id.mSelectImageView, 8);
        sparseIntArray.put(R.id.mDataTextView, 9);
        sparseIntArray.put(R.id.mDataImageView, 10);
        sparseIntArray.put(R.id.line, 11);
        sparseIntArray.put(R.id.mRefreshLayout, 12);
        sparseIntArray.put(R.id.mRlvView, 13);
        sparseIntArray.put(R.id.mSearchNoDataView, 14);
        sparseIntArray.put(R.id.mNoDataView, 15);
    }

    public TabPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0–3 from the tagged views and 4–15 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, sparseIntArray));
    }

    private TabPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields take slots by position, not by matching id names. titleTextView gets
        // mDataTextView (9), sortImageView gets mDataImageView (10), dataImageView gets
        // mSelectImageView (8), sortImageArrow gets mSortImageView (6) and rootView gets line
        // (11). searchNoDataView gets mNoDataView (15), and noDataView gets mSearchNoDataView
        // (14).
        super(bindingComponent, root, 0, (android.view.View) bindings[11], (androidx.appcompat.widget.AppCompatImageView) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.TextView) bindings[9], (com.dalrevex.dj.business_api.view.NoDataView) bindings[15], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12], (androidx.recyclerview.widget.RecyclerView) bindings[13], (com.dalrevex.dj.business_api.view.NoDataView) bindings[14], (androidx.appcompat.widget.AppCompatImageView) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.TextView) bindings[7], (androidx.appcompat.widget.AppCompatImageView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[5], (com.dalrevex.dj.managerPutIn.view.PutInTabLayout) bindings[4]);
        headerLayout.setTag(null);
        selectLayout.setTag(null);
        sortLayout.setTag(null);
        rootFrameLayout = (android.widget.FrameLayout) bindings[0];
        rootFrameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 makes the next executeBindings reapply the listener to all three areas even if
            // the listener never changed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BindingIds.firstId == variableId) {
            setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.firstId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener androidViewViewOnClickListenerCooHand = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null listener the wrapper stays null, so the three setOnClickListener calls
            // below remove earlier handlers.
            if (clickListener != null) {
                if (clickHandler == null) {
                    clickHandler = new TabPageBindingImpl.ClickHandler();
                }
                androidViewViewOnClickListenerCooHand = clickHandler.bindListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three areas share one wrapper, which passes the clicked View on to the listener.
            this.headerLayout.setOnClickListener(androidViewViewOnClickListenerCooHand);
            this.selectLayout.setOnClickListener(androidViewViewOnClickListenerCooHand);
            this.sortLayout.setOnClickListener(androidViewViewOnClickListenerCooHand);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private IClickListener listener;
        public TabPageBindingImpl.ClickHandler bindListener(IClickListener listener) {
            this.listener = listener;
            // A null listener yields null, so no OnClickListener is installed without a listener
            // behind it.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls the listener bound most recently. A rebind swaps it in place because the same
            // handler object stays attached to the views.
            this.listener.onClick(view);
        }
    }
}
