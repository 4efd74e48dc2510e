/*
 * Connects a sign dialog layout to an IClickListener through the androidx data binding runtime.
 * setClickListener records the listener, sets dirty bit 0x2 and requests a rebind. executeBindings
 * then takes the flags under the lock and, if the listener bit or the full-rebind bit is set,
 * attaches one shared forwarding wrapper to the six image views. setMessage stores the message,
 * and onFieldChange maps its BR._all notification to bit 0x1.
 */
package com.dalrevex.sign_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.sign_module.binding.BR;
import com.dalrevex.sign_module.R;

public class SignDialogBindingImpl extends SignDialogBinding {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Id-only views occupy slots 7–9, the tagged image views occupy slots 1–6, and the root is
        // slot 0, for 10 slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mContentLayout, 7);
        sViewsWithIds.put(R.id.mBottomLayout, 8);
        sViewsWithIds.put(R.id.topLayout, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // listeners
    private SignClickListener mClickListener;

    /**
     * mapBindings fills the 10-slot array that the private constructor casts into the view fields.
     */
    public SignDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SignDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the SignDialogBinding constructor; for example, slot 6 becomes
        // backImage and slot 1 becomes ruleImage. The count 1 reserves observer slot 0 for the
        // message.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
        );
        // Clears the lookup tags from the six bound image views and, below, from the root.
        this.backImage.setTag(null);
        this.shareImage.setTag(null);
        this.copyImage.setTag(null);
        this.signImage.setTag(null);
        this.helpImage.setTag(null);
        this.ruleImage.setTag(null);

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit 0x4, so the first pass
        // attaches every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. The id BR.listener, not a separate clickListener id, routes to
        // setClickListener.
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.dalrevex.dj.sign.message.SignMessage) variable);
        } else if (BR.listener == variableId) {
            setClickListener((com.dalrevex.common_api.reward.base.IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested here.
     */
    public void setMessage(@Nullable com.dalrevex.dj.sign.message.SignMessage Message) {
        this.message = Message;
    }

    @Override
    public void setClickListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // 0x2 together with the full bit 0x4 forms the 0x6 mask that executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the message slot, and no other slot is observed.
        switch (localFieldId) {
            case 0:
                return onMessageChanged((com.dalrevex.dj.sign.message.SignMessage) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChanged(com.dalrevex.dj.sign.message.SignMessage Message, int fieldId) {
        // Only the whole-object notification is handled. Specific property ids return false and
        // schedule nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so setter calls after this point
        // schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrevex.common_api.reward.base.IClickListener classAnalysisPropertyIntListener = null;
        SignClickListener mClickListenerSetListener = null;

        com.dalrevex.common_api.reward.base.IClickListener clickListener = this.clickListener;

        // Bit 0x1 on its own does not enter this block; only a listener change (0x2) or a full
        // rebind (0x4) does.
        if ((dirtyFlags & 0x6L) != 0) {


            // A null listener leaves the wrapper local null, which removes the click handlers from
            // the views below.
            if (clickListener != null) {
                // read listener::onClick
                classAnalysisPropertyIntListener = (clickListener);
                if (mClickListener == null) {
                    mClickListener = new SignClickListener();
                }
                // The wrapper is created once and reused. setListener swaps the target and returns
                // the wrapper.
                mClickListenerSetListener = mClickListener.setListener(classAnalysisPropertyIntListener);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All six images share one wrapper, so the IClickListener has to distinguish them by
            // the View passed to onClick.
            this.backImage.setOnClickListener(mClickListenerSetListener);
            this.shareImage.setOnClickListener(mClickListenerSetListener);
            this.copyImage.setOnClickListener(mClickListenerSetListener);
            this.signImage.setOnClickListener(mClickListenerSetListener);
            this.helpImage.setOnClickListener(mClickListenerSetListener);
            this.ruleImage.setOnClickListener(mClickListenerSetListener);
        }
    }

    // Forwards clicks to the bound IClickListener
    public static class SignClickListener implements android.view.View.OnClickListener {
        private com.dalrevex.common_api.reward.base.IClickListener value;

        /**
         * Returns null for a null listener so views get no handler. onClick therefore never runs
         * while value is null.
         */
        public SignClickListener setListener(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag: bit 0 message, bit 1 listener, bit 2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
