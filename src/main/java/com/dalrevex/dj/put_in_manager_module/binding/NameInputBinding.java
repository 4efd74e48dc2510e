/*
 * Binds the name input layout by having mapBindings collect 12 views, which the private
 * constructor casts into the base class's parameter order. A shared ClickHandler forwards clicks
 * to the inherited listener. Setting the listener or invalidating sets a dirty bit and requests a
 * rebind. executeBindings, run later, takes and clears the bits under the lock and then attaches
 * or removes the handler.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

/**
 * Binds the name input layout onto MobileWeightBinding's views. backView and confirmView are the
 * only views given the click handler.
 */
public class NameInputBinding extends MobileWeightBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 3 to 11 come from these IDs, and the unlisted slots 1 and 2 are filled from the
        // layout's binding tags. The base receives slot 1 as an image view and slot 2 as a text
        // view.
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.mTitleView, 4);
        viewIdMap.put(R.id.mNameStartView, 5);
        viewIdMap.put(R.id.mNameEndView, 6);
        viewIdMap.put(R.id.text2, 7);
        viewIdMap.put(R.id.mInputView, 8);
        viewIdMap.put(R.id.text3, 9);
        viewIdMap.put(R.id.line, 10);
        viewIdMap.put(R.id.text4, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private ClickHandler clickHandler;

    /**
     * Bit value 1 marks a new listener and bit value 2 a full rebind. The constructor's
     * invalidateAll replaces the -1 with 2.
     */
    private long dirtyFlags = -1L;

    public NameInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root, two tagged views and nine mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    private NameInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 11 is passed once, cast to the type the base expects. Slot 0 stays
        // here as the root.
        super(bindingComponent, root, 0, (View) bindings[10], (AppCompatImageView) bindings[1], (AppCompatEditText) bindings[8], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[7], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[11], (TitleWithStatusBarLayout) bindings[3]);
        // Clears the binding tags of the two views whose click listeners executeBindings sets.
        this.backView.setTag(null);
        this.confirmView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Called last so the scheduled bind finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BindingIds.firstId returns false, and a non-IClickListener value
        // throws ClassCastException.
        if (BindingIds.firstId == variableId) {
            this.setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // The new value, including null, is stored first so the rebind reads it.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingIds.firstId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset under the lock, so a listener set mid-bind raises a new bit.
            this.dirtyFlags = 0L;
        }
        IClickListener clickListener = this.clickListener;
        ClickHandler clickHandler = null;

        // Example: a listener set after the first bind gives flags 0 | 1 = 1, and 1 & 3 = 1, so
        // the cached handler is rebound and both views get it.
        if ((dirtyFlags & 3L) != 0L) {
            if (clickListener != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = this.clickHandler = new ClickHandler();
                }
                clickHandler = clickHandler.bind(clickListener);
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // With no listener both views get null, which drops any earlier handler.
            this.backView.setOnClickListener(clickHandler);
            this.confirmView.setOnClickListener(clickHandler);
        }
    }

    public static class ClickHandler implements View.OnClickListener {
        private IClickListener listener;

        public ClickHandler bind(IClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, though executeBindings never passes one.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Only reached after a non-null bind, since only then is the handler attached.
            this.listener.onClick(view);
        }
    }
}
