/*
 * Binds the list screen layout onto PiActivityPutTimeBinding with one variable, an IClickListener.
 * setClickListener stores it in the inherited listener field, sets bit 0x1 and requests a rebind.
 * executeBindings then clears the bits under the lock. If bit 0x1 or the full-invalidate bit 0x2
 * was set, it points weekLimitView, earlyLimitView, lateLimitView and confirmView at one reused
 * ClickListener adapter. The recycler view and the title views are only looked up and passed to
 * the base class; nothing here writes to them.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.BindingIds;

public class PutInListBinding extends PiActivityPutTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 10 are found by id. Slots 1 to 4 are the four clickable views whose tags are
     * cleared below, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Created once, on the first bind with a non-null listener, and then reused.
     */
    private PutInListBinding.ClickListener clickListener;
    /**
     * 0x1 means the listener changed and 0x2 means rebind everything. The starting -1 is replaced
     * by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.mBackView, 6);
        sViewsWithIds.put(R.id.mTitleView, 7);
        sViewsWithIds.put(R.id.mNameStartView, 8);
        sViewsWithIds.put(R.id.mNameInfoView, 9);
        sViewsWithIds.put(R.id.mRlvView, 10);
    }

    public PutInListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 11 slots, because the constructor reads indices 0 to 10.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private PutInListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TitleWithStatusBarLayout) bindings[5]
        );
        this.weekLimitView.setTag(null);
        this.earlyLimitView.setTag(null);
        this.lateLimitView.setTag(null);
        this.confirmView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces the first pass to attach or clear the four click listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone still passes the 0x3 mask that executeBindings checks.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // clickListener is the only variable; any other id is reported as not set.
        boolean variableSet = true;
        if (BindingIds.clickListener == variableId) {
            setClickListener((IClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // Goes into the base class field that executeBindings reads back.
        this.listener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags and clearing them in one locked step means a setter racing with
            // this pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PutInListBinding.ClickListener androidViewViewOnClickClickListener = null;

        IClickListener clickListener = this.listener;

        // Example: flags of 0x1 or 0x2 both give a non-zero result with 0x3. With a null listener
        // this block is skipped and the adapter stays null.
        if ((dirtyFlags & 0x3L) != 0
                && (clickListener != null)) {

            if(this.clickListener == null){
                this.clickListener = new PutInListBinding.ClickListener();
            }
            androidViewViewOnClickClickListener = this.clickListener.setClickListener(clickListener);
        }
        // Also reached with a null adapter when no listener is set, which removes click handling
        // from the four views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.weekLimitView.setOnClickListener(androidViewViewOnClickClickListener);
            this.earlyLimitView.setOnClickListener(androidViewViewOnClickClickListener);
            this.lateLimitView.setOnClickListener(androidViewViewOnClickClickListener);
            this.confirmView.setOnClickListener(androidViewViewOnClickClickListener);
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
         * A null value yields null, so no adapter is installed.
         */
        public PutInListBinding.ClickListener setClickListener(IClickListener value) {
            this.clickListener = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                // Passes the clicked view through, so the receiver can tell the four views apart.
                this.clickListener.onClick(arg0);
        }
    }
}
