/*
 * Wires the budget form layout's views into the inherited view fields and gives one shared click
 * handler to its clickable rows. The public constructor has mapBindings collect 19 views into an
 * array, and the private constructor casts them into the base class. It then calls invalidateAll
 * to schedule the first bind. setClickListener stores the listener, sets a dirty bit and requests
 * a rebind. executeBindings later takes and clears the bits under the object lock, then attaches
 * the handler or removes it.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

/**
 * Binds the budget form layout to BudgetBaseBinding's views. Only mLine1Layout, mLine2Layout and
 * mConfirmView receive the click handler.
 */
public class BudgetFormBinding extends BudgetBaseBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // IDs fill slots 4 to 18. Slot 0 is the root, and slots 1 to 3 are not listed here, so
        // mapBindings fills them from the layout's binding tags.
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(R.id.mBackView, 5);
        viewIdMap.put(R.id.mTitleView, 6);
        viewIdMap.put(R.id.mNameStartView, 7);
        viewIdMap.put(R.id.mNameInfoView, 8);
        viewIdMap.put(R.id.mWrapBudgetView, 9);
        viewIdMap.put(R.id.text2, 10);
        viewIdMap.put(R.id.line, 11);
        viewIdMap.put(R.id.relayout, 12);
        viewIdMap.put(R.id.layout, 13);
        viewIdMap.put(R.id.mBudgetView, 14);
        viewIdMap.put(R.id.text2_2, 15);
        viewIdMap.put(R.id.mInputView, 16);
        viewIdMap.put(R.id.line2, 17);
        viewIdMap.put(R.id.text4, 18);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private ClickHandler clickHandler;

    /**
     * Bit value 1 marks a changed click listener and bit value 2 marks a full rebind. The initial
     * -1 is replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public BudgetFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots are the root, three tagged views and the fifteen IDs in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
    }

    private BudgetFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, and a slot holding another
        // widget type throws ClassCastException here. The 0 means no observable fields are
        // tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[13],
                (View) bindings[11],
                (View) bindings[17],
                (AppCompatImageView) bindings[5],
                (AppCompatCheckBox) bindings[14],
                (AppCompatEditText) bindings[16],
                (LinearLayout) bindings[1],
                (View) bindings[2],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (AppCompatCheckBox) bindings[9],
                (RelativeLayout) bindings[12],
                (TextView) bindings[10],
                (TextView) bindings[15],
                (AppCompatTextView) bindings[18],
                (TitleWithStatusBarLayout) bindings[4]);
        // Clears the binding tags on the three tagged views and the root once they have been
        // collected.
        this.mLine1Layout.setTag(null);
        this.mLine2Layout.setTag(null);
        this.mConfirmView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        this.setRootTag(root);
        // Runs last because the requested bind reads the view fields set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, since executeBindings tests both bits with the mask 3.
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
        // Only BindingIds.firstId is handled and any other id returns false. A value that is not
        // an IClickListener throws ClassCastException.
        if (BindingIds.firstId == variableId) {
            this.setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // Stores the listener before marking it dirty, so the scheduled bind sees the new value.
        // Null is allowed and later removes the handler from the three views.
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
            // Taking and resetting the bits inside the lock means a listener set during the bind
            // raises a fresh bit and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        IClickListener clickListener = this.clickListener;
        ClickHandler clickHandler = null;

        if ((dirtyFlags & 3L) != 0L) {
            // The handler is created once and reused, and bind only swaps its target. Example:
            // after construction the flags are 2 and 2 & 3 = 2, so with no listener clickHandler
            // stays null.
            if (clickListener != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = this.clickHandler = new ClickHandler();
                }
                clickHandler = clickHandler.bind(clickListener);
            }
        }
        // A null clickHandler makes setOnClickListener(null), which removes any earlier handler
        // from the three views.
        if ((dirtyFlags & 3L) != 0) {
            this.mLine1Layout.setOnClickListener(clickHandler);
            this.mLine2Layout.setOnClickListener(clickHandler);
            this.mConfirmView.setOnClickListener(clickHandler);
        }
    }

    public static class ClickHandler implements View.OnClickListener {
        private IClickListener listener;

        public ClickHandler bind(IClickListener listener) {
            this.listener = listener;
            // Null in gives null out, so the result can go straight to setOnClickListener.
            // executeBindings only passes a non-null listener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Relies on bind having received a non-null listener, which is the only case where the
            // handler is attached.
            this.listener.onClick(view);
        }
    }
}
