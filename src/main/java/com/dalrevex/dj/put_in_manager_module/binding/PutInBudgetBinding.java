/*
 * Binds the budget screen layout. It reads a 19-slot array of views, hands most of them to
 * OneBidBinding, and keeps a display string and an IClickListener in step with those views. Each
 * setter records its change as a bit in dirtyFlags and asks for a rebind. executeBindings later
 * reads and clears those bits under the object lock, then updates only the views whose bits are
 * set. backView, mLine1Layout, mLine2Layout and confirmView share one reusable ClickListener
 * adapter that forwards to the current IClickListener, and text2 shows the display string.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.BindingIds;

/**
 * 预算页面
 */
public class PutInBudgetBinding extends OneBidBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the bindings-array slot for each view found by id, which covers slots 6 to 18. Slots 0
     * to 5 are not listed; they are the root layout and the views whose tags are cleared in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Created on the first bind that has a non-null listener and reused after that, so a rebind
     * only swaps the IClickListener it forwards to.
     */
    private PutInBudgetBinding.ClickListener clickListener;
    /**
     * Bit set of pending changes: 0x1 is the display text, 0x2 is the click listener and 0x4 is
     * everything. The constructor's invalidateAll replaces the starting -1 with 0x4.
     */
    private long dirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.mTitleView, 7);
        sViewsWithIds.put(R.id.mNameStartView, 8);
        sViewsWithIds.put(R.id.mNameInfoView, 9);
        sViewsWithIds.put(R.id.mWrapBudgetView, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.relayout, 12);
        sViewsWithIds.put(R.id.layout, 13);
        sViewsWithIds.put(R.id.mBudgetView, 14);
        sViewsWithIds.put(R.id.text2_2, 15);
        sViewsWithIds.put(R.id.mInputView, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.text4, 18);
    }

    public PutInBudgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array needs 19 slots because the highest index read in the constructor is 18.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 19, sIncludes, sViewsWithIds));
    }
    private PutInBudgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[13]
                , (View) bindings[11]
                , (View) bindings[17]
                , (AppCompatImageView) bindings[1]
                , (AppCompatCheckBox) bindings[14]
                , (AppCompatEditText) bindings[16]
                , (LinearLayout) bindings[2]
                , (View) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (AppCompatCheckBox) bindings[10]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[15]
                , (AppCompatTextView) bindings[18]
                , (TitleWithStatusBarLayout) bindings[6]
        );
        // Clears the tags of the views looked up by index, so they keep no leftover tag after
        // lookup. Views found by id are left as they are.
        this.backView.setTag(null);
        this.mLine1Layout.setTag(null);
        this.mLine2Layout.setTag(null);
        this.confirmView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets the text and the listeners
        // even if no setter is ever called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them. The result 0x4 passes both the
                // 0x6 and 0x5 masks, so every binding runs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is owed, including a bit set by a setter while
            // executeBindings was running.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.displayText == variableId) {
            setDisplayText((java.lang.String) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((IClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplayText(@Nullable java.lang.String displayText) {
        this.displayText = displayText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are told before the rebind is scheduled; the view itself only changes later,
        // in executeBindings.
        notifyPropertyChanged(BindingIds.displayText);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // Stored in the inherited listener field, which executeBindings reads back, not in the
        // private clickListener adapter field.
        this.listener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock, so a setter called while views are being
            // updated sets fresh bits for the next pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String displayText = this.displayText;
        PutInBudgetBinding.ClickListener androidViewViewOnClickClickListener = null;

        IClickListener clickListener = this.listener;

        // Example: after only setDisplayText the flags are 0x1, and 0x1 & 0x6 is 0. The listener
        // block is skipped and only text2 is updated.
        if ((dirtyFlags & 0x6L) != 0
                && (clickListener != null)) {

            if(this.clickListener == null){
                this.clickListener = new ClickListener();
            }
            androidViewViewOnClickClickListener = this.clickListener.setClickListener(clickListener);
        }
        // Also runs when the listener is null. The adapter variable then stays null, and all four
        // views get a null OnClickListener, which removes their click handling.
        if ((dirtyFlags & 0x6L) != 0) {

            this.backView.setOnClickListener(androidViewViewOnClickClickListener);
            this.mLine1Layout.setOnClickListener(androidViewViewOnClickClickListener);
            this.mLine2Layout.setOnClickListener(androidViewViewOnClickClickListener);
            this.confirmView.setOnClickListener(androidViewViewOnClickClickListener);
        }
        // The 0x5 mask is non-zero for a text change (0x1) or a full invalidate (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.text2, displayText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private IClickListener clickListener;

        /**
         * Returns null for a null value so that no listener gets installed; otherwise returns this
         * adapter so it can be reused.
         */
        public PutInBudgetBinding.ClickListener setClickListener(IClickListener value) {
            this.clickListener = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // The clicked view is passed through unchanged, so the receiver can tell which of
                // the four views fired.
                this.clickListener.onClick(arg0);
        }
    }
}
