/*
 * Binds one IClickListener to the confirm view of a scrolling layout that holds two model
 * sections. mapBindings collects eight views from the inflated root. The private constructor gives
 * seven to MatchModeBinding and keeps the ScrollView root. setClickListener records the listener,
 * raises dirty bit 0x1 and requests a rebind. executeBindings then swaps out the flags under the
 * instance lock and sets a cached OnClickForwarder on confirmView, or null if no listener is
 * present.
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
 * Supplies MatchModeBinding's view fields and overrides its setClickListener.
 */
public class ModelListBinding extends MatchModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so mapBindings makes no nested bindings.
        sIncludes = null;
        // Id-to-slot table for slots 2–7. For example, R.id.mRlvView2 goes to slot 7, which the
        // constructor casts to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mModelLayout1, 2);
        sViewsWithIds.put(R.id.mNameInfoView1, 3);
        sViewsWithIds.put(R.id.mRlvView1, 4);
        sViewsWithIds.put(R.id.mModelLayout2, 5);
        sViewsWithIds.put(R.id.mNameInfoView2, 6);
        sViewsWithIds.put(R.id.mRlvView2, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootView;
    // listeners
    private OnClickForwarder mAndroidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener= null;

    public ModelListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots: the root at 0, confirmView at 1 (not in sViewsWithIds), and six
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ModelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0; the casts fix the slot for each MatchModeBinding parameter, with
        // slot 1 ending up as confirmView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Only confirmView gets a listener, so only its tag and the root's are cleared before
        // setRootTag links the root to this binding.
        this.confirmView.setTag(null);
        this.rootView = (android.widget.ScrollView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after the field initialisers, replacing the all-ones flags with 0x2 and scheduling
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards any pending 0x1, but 0x2 still passes the 0x3 check in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit signals pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false untouched; a value that is not an IClickListener fails the cast.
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
        // Written before the flag so the next pass picks it up; a null value removes confirmView's
        // listener then.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property hear of the change before the rebind request.
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read-and-clear under the same lock as the setters, so a flag set during the pass
            // survives to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrevex.common_api.reward.base.IClickListener clickListener = null;
        OnClickForwarder androidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener = null;

        clickListener = this.clickListener;
        // Either bit triggers rebinding. For example, flags 0x2 from invalidateAll give 0x2 & 0x3
        // = 2.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null listener leaves the local null, and confirmView then gets no click
                // listener.
                if (clickListener != null) {
                    // read clickListener::onClick
                    androidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener = mAndroidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener;

                // The forwarder is made once and kept in the field.
                if (androidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener == null) {
                    androidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener = new OnClickForwarder();
                    mAndroidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener = androidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener;
                }
                // The return is not used because, for a non-null listener, it is this same
                // forwarder.
                androidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener.setListener(clickListener);
             }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.confirmView.setOnClickListener(androidxDatabindingSyntheticOldTitleViewAndroidViewViewOnClickListener);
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
         * Set only through setListener.
         */
        private IClickListener listener;
        public OnClickForwarder setListener(IClickListener listener){
            this.listener = listener;
            // Returns null for a null listener so no empty forwarder is installed.
            return this.listener == null?null:this;
        }

        @Override
        public void onClick(View v) {
            // Assumes the listener set before installation is non-null, as executeBindings
            // ensures.
            listener.onClick(v);
        }
    }
}
