/*
 * Wires one IClickListener to three clickable views of a selection layout. mapBindings gathers
 * eight views from an inflated root. The private constructor passes seven of them to
 * ItemSelectBinding and keeps the LinearLayout root. setClickListener stores the listener, raises
 * dirty bit 0x1 and asks for a rebind. executeBindings drains the dirty bits under the instance
 * lock and sets one cached OnClickForwarder on containerLayout, contentLayout and titleTextView,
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
 * Supplies the view fields of ItemSelectBinding and overrides its setClickListener.
 */
public class AreaSelectBinding extends ItemSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Covers the four views that carry an id, slots 4–7. For example, R.id.mAllAreaView maps
        // to slot 6, which is cast to AppCompatCheckBox in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mBackView, 4);
        sViewsWithIds.put(R.id.mTitleView, 5);
        sViewsWithIds.put(R.id.mAllAreaView, 6);
        sViewsWithIds.put(R.id.mOnlyAreaView, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;
    // listeners
    private OnClickForwarder mAndroidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener= null;

    public AreaSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots: the root at 0, three views at 1–3 not listed in sViewsWithIds, and
        // four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AreaSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 since nothing observable is tracked. The cast order decides which
        // slot feeds which ItemSelectBinding parameter.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the three views that receive the click forwarder, then the root's,
        // before setRootTag ties the root to this binding.
        this.containerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.titleTextView.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after the field initialisers, replacing the all-ones mDirtyFlags with 0x2 and
        // scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than merges the flags; 0x2 alone is enough for executeBindings
                // to reapply the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is accepted; other ids return false, and a value of the wrong
        // type fails the cast.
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
        // Stored before the flag so the next pass reads it. Null clears the three views' click
        // listeners on that pass.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are notified before the rebind is scheduled.
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the setters' lock keeps a flag raised mid-pass
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrevex.common_api.reward.base.IClickListener clickListener = null;
        OnClickForwarder androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener = null;

        clickListener = this.clickListener;
        // Either flag qualifies. For example, 0x1 from setClickListener gives 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {


                // When clickListener is null the local forwarder stays null, so the views below
                // lose their click listener.
                if (clickListener != null) {
                    // read clickListener::onClick
                    androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener = mAndroidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener;

                // The forwarder is built on first use and cached for later passes.
                if (androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener == null) {
                    androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener = new OnClickForwarder();
                    mAndroidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener = androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener;
                }
                // The return value is not needed because, with a non-null clickListener, it is
                // this same forwarder.
                androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener.setListener(clickListener);
                                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views share one forwarder; the listener distinguishes them by the View
            // passed to onClick.
            this.containerLayout.setOnClickListener(androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener);
            this.contentLayout.setOnClickListener(androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener);
            this.titleTextView.setOnClickListener(androidxDatabindingSyntheticOldContainerLayoutAndroidViewViewOnClickListener);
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
         * Receives its target only through setListener.
         */
        private IClickListener listener;
        public OnClickForwarder setListener(IClickListener listener){
            this.listener = listener;
            // Maps a null listener to a null result so callers can install nothing.
            return this.listener == null?null:this;
        }

        @Override
        public void onClick(View v) {
            // Needs a non-null listener, which is always the case for the forwarder
            // executeBindings installs.
            listener.onClick(v);
        }
    }
}
