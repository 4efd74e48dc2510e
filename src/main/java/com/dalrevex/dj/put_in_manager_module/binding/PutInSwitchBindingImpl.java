/*
 * Implements a detail-screen binding whose layout has a ScrollView root and 21 mapped slots. Slots
 * 0 to 3 hold the root and three bound views, slots 4 to 20 come from the view ids in
 * sViewsWithIds, and all are passed to AntiStopDetailBinding. The single variable is an
 * IClickListener, which setClickListener stores in the superclass field clickListener before
 * marking the binding dirty. On each rebind, executeBindings wraps that one listener in two
 * adapters. A click adapter goes on mBidLayout and mRegexLayout and a checked-change adapter on
 * mRadioGroup, or all three are cleared when the listener is null.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

/**
 * Concrete binding for AntiStopDetailBinding; the superclass holds the view fields and the
 * clickListener field that this class fills and reads.
 */
public class PutInSwitchBindingImpl extends AntiStopDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots. For example, R.id.mSwView goes to slot 6, which the constructor
        // passes as a SwitchView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mAntiStopNameView, 4);
        sViewsWithIds.put(R.id.mPlanStatus, 5);
        sViewsWithIds.put(R.id.mSwView, 6);
        sViewsWithIds.put(R.id.mAllView, 7);
        sViewsWithIds.put(R.id.mPcView, 8);
        sViewsWithIds.put(R.id.mMobileView, 9);
        sViewsWithIds.put(R.id.mConsumeView, 10);
        sViewsWithIds.put(R.id.mLateTimeView, 11);
        sViewsWithIds.put(R.id.mClickNumView, 12);
        sViewsWithIds.put(R.id.mAverageConsumeView, 13);
        sViewsWithIds.put(R.id.icon, 14);
        sViewsWithIds.put(R.id.mBudgetView, 15);
        sViewsWithIds.put(R.id.icon2, 16);
        sViewsWithIds.put(R.id.mRegexNameView, 17);
        sViewsWithIds.put(R.id.mPlanNameView, 18);
        sViewsWithIds.put(R.id.mGroupNameView, 19);
        sViewsWithIds.put(R.id.mNoAntiStop, 20);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mRootScrollView;
    /**
     * Checked-change adapter, created on the first bind that has a non-null listener and reused
     * afterwards.
     */
    private com.dalrevex.dj.put_in_manager_module.binding.PutInSwitchBindingImpl.PutInSwitchCheckedListener mCheckedListener;
    /**
     * Click adapter. This private field is separate from the superclass field clickListener, which
     * holds the IClickListener itself.
     */
    private com.dalrevex.dj.put_in_manager_module.binding.PutInSwitchBindingImpl.PutInSwitchClickListener mClickListener;

    @Override
    protected void executeBindings() {
        // Takes and clears the dirty bits under the lock, so bits set by a concurrent
        // setClickListener survive into the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IClickListener cClick = null;
        com.dalrevex.dj.put_in_manager_module.binding.PutInSwitchBindingImpl.PutInSwitchClickListener
                androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener = null;
        com.dalrevex.dj.put_in_manager_module.binding.PutInSwitchBindingImpl.PutInSwitchCheckedListener
                androidComponentsListenerTo_OnCheckedChangeAndroidWidgetRadioGroupRadioGroupOnCheckedChangeListener = null;
        cClick = clickListener;

        // Either bit triggers the update: 0x1 from setClickListener, 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            // When the listener is null neither adapter is built or updated, so both adapter
            // locals stay null and the three views lose their handlers.
            if (cClick != null) {
                if (mCheckedListener == null) {
                    mCheckedListener = new PutInSwitchCheckedListener();
                }
                // Both adapters wrap the same IClickListener, so clicks and radio selections reach
                // one object.
                androidComponentsListenerTo_OnCheckedChangeAndroidWidgetRadioGroupRadioGroupOnCheckedChangeListener = mCheckedListener.setListener(cClick);
                if (mClickListener == null) {
                    mClickListener = new PutInSwitchClickListener();
                }
                androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener = mClickListener.setListener(cClick);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mBidLayout and mRegexLayout share the click adapter; the listener tells them apart
            // by the view it receives.
            this.mBidLayout.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
            // Passes a null InverseBindingListener, so the RadioGroup gets only the checked-change
            // adapter and no two-way binding of the checked id.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.mRadioGroup, androidComponentsListenerTo_OnCheckedChangeAndroidWidgetRadioGroupRadioGroupOnCheckedChangeListener, (androidx.databinding.InverseBindingListener) null);
            this.mRegexLayout.setOnClickListener(androidComponentsListenerTo_OnClickAndroidViewViewOnClickListener);
        }
    }

    public PutInSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, indices 0 to 20, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PutInSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must follow the superclass parameter order. Slot 1 is the RadioGroup, and
        // slots 7, 8 and 9 are the AppCompatRadioButton views for mAllView, mPcView and
        // mMobileView.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
                , (android.widget.TextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[5]
                , (android.widget.RadioGroup) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (com.dalrevex.dj.business_api.view.SwitchView) bindings[6]
        );
        // Clears the tags used to locate these three views, which have no entry in sViewsWithIds.
        this.mBidLayout.setTag(null);
        this.mRadioGroup.setTag(null);
        this.mRegexLayout.setTag(null);
        // Slot 0 is the root ScrollView, kept here rather than in the superclass.
        this.mRootScrollView = (android.widget.ScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        // Requests the first bind so the current listener state, set or null, reaches all three
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which executeBindings treats as a full reapply.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction, since the field starts with all bits set, until a
            // bind clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BindingIds.clickListener returns false. A non-null value of the wrong
        // type throws ClassCastException in the cast.
        if (BindingIds.clickListener == variableId) {
            setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // Writes the superclass field read at the start of executeBindings; the write itself is
        // outside the lock.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable clickListener property are notified before the rebind is
        // requested.
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never dirty this binding.
        return false;
    }

    /**
     * Adapts IClickListener to View.OnClickListener for mBidLayout and mRegexLayout.
     */
    public static class PutInSwitchClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the IClickListener that each click is forwarded to.
         */
        private IClickListener value;

        public PutInSwitchClickListener setListener(IClickListener value) {
            this.value = value;
            // Returning null for null lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }

    /**
     * Adapts IClickListener to RadioGroup.OnCheckedChangeListener by forwarding the group and the
     * checked id to its onCheckedChanged.
     */
    public static class PutInSwitchCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
        private IClickListener value;

        public PutInSwitchCheckedListener setListener(IClickListener value) {
            this.value = value;
            // Null in gives null out, so RadioGroupBindingAdapter receives no checked-change
            // listener.
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            value.onCheckedChanged(group, checkedId);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
