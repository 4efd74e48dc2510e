/*
 * Binds one IClickListener to the header view of a name-info layout that also holds two text views
 * and a RecyclerView. mapBindings collects five views from the inflated root. The private
 * constructor passes four to NameInfoBindingBase and keeps the ConstraintLayout root.
 * setClickListener stores the listener, raises bit 0x1 and schedules a rebind. executeBindings
 * clears the flags under the instance lock and installs a cached OnClickForwarder on headerView,
 * or null when no listener is set.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

/**
 * Implements the abstract setClickListener of NameInfoBindingBase and supplies its four view
 * fields.
 */
public class NameInfoBinding extends NameInfoBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are involved.
        sIncludes = null;
        // Covers slots 2–4. For example, R.id.mRlvView maps to slot 4, which becomes rlvView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mNameStartView, 2);
        sViewsWithIds.put(R.id.mNameInfoView, 3);
        sViewsWithIds.put(R.id.mRlvView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    // listeners
    private OnClickForwarder mAndroidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener= null;

    public NameInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: the root at 0, headerView at 1 (not in sViewsWithIds), and three
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NameInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes nameInfoView, nameStartView, rlvView and headerView in that
        // order, so the slots are passed as 3, 2, 4, 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // headerView is the only view given a listener, so its tag and the root's are cleared
        // before setRootTag registers this binding on the root.
        this.headerView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value set by the field initialiser with 0x2 and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags; 0x2 alone still makes executeBindings reapply the
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any flag bit remains set.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids are rejected with false; a value of the wrong type fails the cast.
        if (BindingIds.clickListener == variableId) {
            setClickListener((com.dalrevex.common_api.reward.base.IClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener ClickListener) {
        // Stored before the flag so the next pass reads it; null removes headerView's listener on
        // that pass.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are notified before the rebind.
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapped out under the setters' lock so a flag raised during this pass carries over
            // to the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrevex.common_api.reward.base.IClickListener clickListener = null;
        OnClickForwarder androidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener = null;

        clickListener = this.clickListener;
        // Example: after setClickListener the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // listener is rebound.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null listener keeps the local null, clearing headerView's click listener
                // below.
                if (clickListener != null) {
                    // read clickListener::onClick
                    androidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener = mAndroidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener;

                // The forwarder is created lazily and reused on every later pass.
                if (androidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener == null) {
                    androidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener = new OnClickForwarder();
                    mAndroidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener = androidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener;
                }
                // The return is not used; with a non-null listener it is this forwarder anyway.
                androidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener.setListener(clickListener);
             }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerView.setOnClickListener(androidxDatabindingSyntheticOldHeaderViewAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
        flag mapping end*/
    public static class OnClickForwarder implements android.view.View.OnClickListener{
        /**
         * The target for clicks, set through setListener.
         */
        private IClickListener listener;
        public OnClickForwarder setListener(IClickListener listener){
            this.listener = listener;
            // Null in gives null out, so no forwarder without a target is installed.
            return this.listener == null?null:this;
        }

        @Override
        public void onClick(View v) {
            // Relies on the non-null listener that executeBindings supplies before installing the
            // forwarder.
            listener.onClick(v);
        }
    }
}
