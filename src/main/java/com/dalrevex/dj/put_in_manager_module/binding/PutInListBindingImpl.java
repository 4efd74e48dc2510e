/*
 * Implements the list-screen binding. At construction, mapBindings fills a 16-slot array from the
 * root view: slots 4 to 15 come from the view ids in sViewsWithIds, and slots 0 to 3 hold the root
 * and the three clickable containers. These views are passed up to PutInListBinding2. The only
 * variable is the click listener; setting it, or calling invalidateAll, marks dirty bits and
 * requests a rebind. executeBindings then takes and clears those bits and installs one shared
 * OnClickListener adapter on the sort, select and data containers, or null when no listener is
 * set.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

public class PutInListBindingImpl extends PutInListBinding2 {

    /**
     * No included layouts, so mapBindings resolves only views inside this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. For example, R.id.line lands in
        // slot 11, which the constructor passes as mLineView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTabLayout, 4);
        sViewsWithIds.put(R.id.mSortTextView, 5);
        sViewsWithIds.put(R.id.mSortImageView, 6);
        sViewsWithIds.put(R.id.mSelectTextView, 7);
        sViewsWithIds.put(R.id.mSelectImageView, 8);
        sViewsWithIds.put(R.id.mDataTextView, 9);
        sViewsWithIds.put(R.id.mDataImageView, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.mRefreshLayout, 12);
        sViewsWithIds.put(R.id.mRlvView, 13);
        sViewsWithIds.put(R.id.mSearchNoDataView, 14);
        sViewsWithIds.put(R.id.mNoDataView, 15);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mRootLayout;
    /**
     * Adapter created on the first bind that has a non-null listener and reused on later binds, so
     * the containers receive the same instance each time.
     */
    private com.dalrevex.dj.put_in_manager_module.binding.PutInListBindingImpl.PutInListClickListener mClickListenerImpl;

    @Override
    protected void executeBindings() {
        // Reads and clears the dirty bits under the lock. A setter that runs during this pass
        // therefore sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IClickListener cClick = null;
        com.dalrevex.dj.put_in_manager_module.binding.PutInListBindingImpl.PutInListClickListener
                androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener = null;
        cClick = mClickListener;

        // 0x3 covers both bits: 0x1 from setClickListener and 0x2 from invalidateAll. With neither
        // set, no listener is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null listener the adapter local stays null, so the containers below get a
            // null OnClickListener and lose their click handling.
            if (cClick != null) {
                if (mClickListenerImpl == null) {
                    mClickListenerImpl = new PutInListClickListener();
                }
                // setListener stores cClick and returns the adapter itself, because cClick is
                // non-null here.
                androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener = mClickListenerImpl.setListener(cClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three containers share one adapter; the IClickListener receives the clicked view
            // and can tell them apart by it.
            this.mSortContainer.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            this.mSelectContainer.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            this.mDataContainer.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
        }
    }

    public PutInListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, indices 0 to 15, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PutInListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout, and slots 1, 2 and 3 are the data, select and sort
        // containers. The rest come from sViewsWithIds, such as slot 4 for mTabLayout.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (com.dalrevex.dj.business_api.view.NoDataView) bindings[15]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.dalrevex.dj.business_api.view.NoDataView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (com.dalrevex.dj.managerPutIn.view.PutInTabLayout) bindings[4]
        );
        // Clears the tags data binding uses to locate these views, which have no entry in
        // sViewsWithIds.
        this.mSortContainer.setTag(null);
        this.mSelectContainer.setTag(null);
        this.mDataContainer.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Attaches this binding to root so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first bind so the current listener state, even if null, is applied to the
        // containers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x2. That bit alone passes the 0x3 test in executeBindings,
            // so the listener is reapplied to every container.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a bind is pending. The field starts with all bits set, so this
            // returns true until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BindingIds.clickListener is handled; any other id returns false.
        if (BindingIds.clickListener == variableId) {
            // The cast throws ClassCastException if a non-null value is not an IClickListener;
            // null passes.
            setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // The field is written outside the lock; only the dirty bit is set inside it.
        mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the bindable property before the rebind is requested.
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never marks this binding dirty.
        return false;
    }

    /**
     * Adapts IClickListener to View.OnClickListener by forwarding each click together with its
     * view.
     */
    public static class PutInListClickListener implements android.view.View.OnClickListener {
        private IClickListener value;

        public PutInListClickListener setListener(IClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the caller installs no click handler instead of
            // one with no target.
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
