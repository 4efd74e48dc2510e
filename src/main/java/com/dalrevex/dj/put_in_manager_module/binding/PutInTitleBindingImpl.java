/*
 * Implements the search binding. mapBindings fills 23 slots from a LinearLayout root: slots 7 to
 * 22 come from the view ids in sViewsWithIds, and slots 1 to 6 hold six views that only receive a
 * click listener. All of these are handed to PutInSearchBinding. The one variable is an
 * IClickListener, which setClickListener stores in the superclass field clickListener before
 * setting a dirty bit and requesting a rebind. executeBindings then installs a single shared
 * OnClickListener adapter on searchBackView, contentLayout, searchIconView, deleteView,
 * bottomLayout and bottomContentLayout, or removes their handlers when the listener is null.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

/**
 * 搜索数据
 */
public class PutInTitleBindingImpl extends PutInSearchBinding {

    /**
     * No included layouts are declared.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots. For example, R.id.mInputView goes to slot 9, which the
        // constructor passes as the AppCompatEditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.mAnimLayout, 8);
        sViewsWithIds.put(R.id.mInputView, 9);
        sViewsWithIds.put(R.id.mTabLayout, 10);
        sViewsWithIds.put(R.id.mSortTextView, 11);
        sViewsWithIds.put(R.id.mSortImageView, 12);
        sViewsWithIds.put(R.id.mSelectTextView, 13);
        sViewsWithIds.put(R.id.mSelectImageView, 14);
        sViewsWithIds.put(R.id.mDataTextView, 15);
        sViewsWithIds.put(R.id.mDataImageView, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.mNumView, 18);
        sViewsWithIds.put(R.id.mRlvView, 19);
        sViewsWithIds.put(R.id.mSearchNoDataView, 20);
        sViewsWithIds.put(R.id.mNoDataView, 21);
        sViewsWithIds.put(R.id.mTextIsEmptyView, 22);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Click adapter, created on the first bind that has a non-null listener and then reused. This
     * private field is separate from the superclass field clickListener.
     */
    private com.dalrevex.dj.put_in_manager_module.binding.PutInTitleBindingImpl.PutInTitleClickListener mClickListener;

    @Override
    protected void executeBindings() {
        // Snapshots and clears the dirty bits under the lock, so a listener set during this pass
        // schedules a new one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IClickListener cClick = null;
        com.dalrevex.dj.put_in_manager_module.binding.PutInTitleBindingImpl.PutInTitleClickListener
                androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener = null;
        cClick = clickListener;

        // Runs for 0x1 from setClickListener or 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no listener the adapter local stays null, and the six views below have their
            // click handlers removed.
            if (cClick != null) {
                if (mClickListener == null) {
                    mClickListener = new PutInTitleClickListener();
                }
                // Returns the adapter itself, since cClick is non-null.
                androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener = mClickListener.setListener(cClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six views share one adapter; the IClickListener tells them apart by the view
            // passed to onClick.
            this.searchBackView.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            this.contentLayout.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            this.searchIconView.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            this.deleteView.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            this.bottomLayout.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            this.bottomContentLayout.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
        }
    }

    public PutInTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots, indices 0 to 22, where 22 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PutInTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are image views and 4, 5 and 6 are ConstraintLayouts. Slot 7 is the
        // TitleWithStatusBarLayout for R.id.title and slot 22 is the plain View for
        // mTextIsEmptyView. The casts must follow the superclass parameter order exactly.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[17]
                , (android.widget.LinearLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.TextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
                , (com.dalrevex.dj.business_api.view.NoDataView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (com.dalrevex.dj.business_api.view.NoDataView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (com.dalrevex.dj.managerPutIn.view.PutInTabLayout) bindings[10]
                , (android.view.View) bindings[22]
                , (com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout) bindings[7]
        );
        // Clears the tags used to locate the six views that have no entry in sViewsWithIds.
        this.searchBackView.setTag(null);
        this.contentLayout.setTag(null);
        this.searchIconView.setTag(null);
        this.deleteView.setTag(null);
        this.bottomLayout.setTag(null);
        this.bottomContentLayout.setTag(null);
        // Slot 0 is the root LinearLayout, kept only in this class.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the six views get the current listener state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly 0x2, dropping any pending 0x1; executeBindings reapplies the listener
            // either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts with every bit set, so a new binding reports pending work until its
            // first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BindingIds.clickListener is accepted; other ids return false, and a non-null value
        // that is not an IClickListener fails the cast.
        if (BindingIds.clickListener == variableId) {
            setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // Written outside the lock; executeBindings reads this field after taking the dirty bits.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable property, then schedules executeBindings.
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never reports a change.
        return false;
    }

    /**
     * Forwards View clicks to the stored IClickListener, passing the clicked view.
     */
    public static class PutInTitleClickListener implements android.view.View.OnClickListener {
        private IClickListener value;

        public PutInTitleClickListener setListener(IClickListener value) {
            this.value = value;
            // Gives null for a null listener, so setOnClickListener receives null rather than an
            // adapter with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
