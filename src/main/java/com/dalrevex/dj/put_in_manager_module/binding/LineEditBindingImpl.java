/*
 * Finds the line-edit layout's views and forwards any click listener that is set to rootView.
 * Construction maps the view tree into a five-slot array, clears binding tags and marks everything
 * dirty. Setting the listener raises bit 0 and requests a rebind. executeBindings then takes the
 * dirty bits under a lock and sets or clears rootView's click listener. One ClickHandler instance
 * is reused across rebinds and passes each click to the current listener.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

public class LineEditBindingImpl extends LineEditBinding {
    @NonNull
    private final LinearLayout containerLayout;
    private LineEditBindingImpl.ClickHandler clickHandler;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
    // bit 0: click listener changed, bit 1: full rebind
    private long dirtyFlags = -1L;

    static {
        sparseIntArray.put(R.id.mConverView, 2);
        sparseIntArray.put(R.id.mLineEditView, 3);
        sparseIntArray.put(R.id.mShowTxtView, 4);
    }

    public LineEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the top container, 1 rootView, 2 the edit text, 3 the line-edit layout and
        // 4 the text view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }

    private LineEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.EditText) bindings[2], (com.dalrevex.dj.managerPutIn.view.linesEdit.LineEditLayout) bindings[3], (android.widget.TextView) bindings[4]);
        rootView.setTag(null);
        containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 1 alone already forces the listener branch:
            // executeBindings tests the mask 0x3.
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
        // Only the listener's variable id is accepted. Any other id returns false, so the caller
        // knows nothing was applied.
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
        // Reading and zeroing under one lock means a concurrent setter call either lands in this
        // pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IClickListener clickListener = this.clickListener;
        android.view.View.OnClickListener androidViewViewOnClickListenerCooHand = null;
        // Example: after setClickListener the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is wrapped and installed. A null listener leaves the wrapper null, which
        // removes earlier click handling. With no bit set, both blocks are skipped and rootView
        // keeps its current handler.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                if (clickHandler == null) {
                    clickHandler = new LineEditBindingImpl.ClickHandler();
                }
                androidViewViewOnClickListenerCooHand = clickHandler.bindListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootView.setOnClickListener(androidViewViewOnClickListenerCooHand);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ClickHandler implements android.view.View.OnClickListener {
        private IClickListener listener;
        public LineEditBindingImpl.ClickHandler bindListener(IClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener keeps an OnClickListener with nothing to call
            // from being installed.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
