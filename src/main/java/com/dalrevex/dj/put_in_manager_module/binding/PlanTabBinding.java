/*
 * Attaches one IClickListener to the clickable parts of a large scrolling layout. Six containers
 * share one click forwarder, and the radio group gets a checked-change forwarder. mapBindings
 * collects 37 views from an inflated root, and the private constructor hands 36 of them to
 * FilterBinding and keeps the ScrollView root. setClickListener sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings swaps the flags out under the instance lock and,
 * when either bit is set, reinstalls both forwarders, or null when no listener is present.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

/**
 * Supplies FilterBinding's view fields and overrides its setClickListener. Its own state is the
 * root, two cached forwarders and the dirty flags.
 */
public class PlanTabBinding extends FilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Id-to-slot table for the 29 views that carry an id, slots 8 to 36. For example,
        // R.id.mSwView goes to slot 10, which the constructor casts to SwitchView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mPlanNameView, 8);
        sViewsWithIds.put(R.id.mPlanStatus, 9);
        sViewsWithIds.put(R.id.mSwView, 10);
        sViewsWithIds.put(R.id.mTabLayout, 11);
        sViewsWithIds.put(R.id.layout, 12);
        sViewsWithIds.put(R.id.mNowTextView, 13);
        sViewsWithIds.put(R.id.mNowImageView, 14);
        sViewsWithIds.put(R.id.mAllView, 15);
        sViewsWithIds.put(R.id.mPcView, 16);
        sViewsWithIds.put(R.id.mMobileView, 17);
        sViewsWithIds.put(R.id.mConsumeView, 18);
        sViewsWithIds.put(R.id.mLateTimeView, 19);
        sViewsWithIds.put(R.id.mClickNumView, 20);
        sViewsWithIds.put(R.id.mFutureConsumeView, 21);
        sViewsWithIds.put(R.id.mAverageConsumeView, 22);
        sViewsWithIds.put(R.id.icon, 23);
        sViewsWithIds.put(R.id.mBudgetView, 24);
        sViewsWithIds.put(R.id.icon2, 25);
        sViewsWithIds.put(R.id.mBidView, 26);
        sViewsWithIds.put(R.id.icon3, 27);
        sViewsWithIds.put(R.id.mPutTimeView, 28);
        sViewsWithIds.put(R.id.icon4, 29);
        sViewsWithIds.put(R.id.mNegativeWordsView, 30);
        sViewsWithIds.put(R.id.icon6, 31);
        sViewsWithIds.put(R.id.mAreaView, 32);
        sViewsWithIds.put(R.id.enter, 33);
        sViewsWithIds.put(R.id.icon5, 34);
        sViewsWithIds.put(R.id.mDeviceView, 35);
        sViewsWithIds.put(R.id.mNoPlan, 36);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private CheckedChangeForwarder mOldLlOneAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeForwarder = null;
    /**
     * Both forwarder caches start null. They are built on the first rebind with a listener and
     * afterwards only have their target replaced.
     */
    private OnClickForwarder mAndroidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener = null;

    public PlanTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 37 slots: the root at 0, seven views at 1–7 that have no entry in sViewsWithIds,
        // and the 29 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private PlanTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 since no observable fields are watched. The order of the casts
        // fixes which slot becomes which FilterBinding parameter, so adding a view means changing
        // the slot table, the array size and this list together.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RadioGroup) bindings[2]
            , (com.dalrevex.dj.business_api.view.SwitchView) bindings[10]
            , (com.dalrevex.dj.managerPutIn.view.PutInTabLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            );
        // Clears the tags of the seven views that executeBindings wires, then the root's, before
        // setRootTag links the root to this binding.
        this.containerOne.setTag(null);
        this.containerTwo.setTag(null);
        this.containerThree.setTag(null);
        this.linearContainer.setTag(null);
        this.containerFour.setTag(null);
        this.radioGroup.setTag(null);
        this.linearLayoutCompat.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialisers have set mDirtyFlags to all ones, replacing that value
        // with 0x2 and scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags. Bit 0x2 alone still passes the 0x3 test, so a full pass
                // reinstalls every listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is handled. Another id returns false and leaves state
        // untouched, and a value that is not an IClickListener fails the cast.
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
        // Stored before the flag is raised, so the next executeBindings, which reads the field
        // after clearing the flags, uses this value. Null is accepted and removes all listeners on
        // that pass.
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
        // Nothing observable is registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock that setClickListener and invalidateAll also take
        // keeps a flag raised concurrently for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every view in this pass gets the same listener.
        com.dalrevex.common_api.reward.base.IClickListener clickListener = this.clickListener;
        CheckedChangeForwarder checkedChangeForwarder = null;
        OnClickForwarder androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener = null;

        // Example: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, so the listeners are rebuilt
        // just as for 0x1 from setClickListener.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null listener skips this block; both locals stay null and the views below get
                // null listeners.
                if (clickListener != null) {
                    // read clickListener::onCheckedChanged
                    checkedChangeForwarder = mOldLlOneAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeForwarder;

                // The checked-change forwarder is created once and cached in its field.
                if (checkedChangeForwarder == null) {
                    checkedChangeForwarder = new CheckedChangeForwarder();
                    mOldLlOneAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeForwarder = checkedChangeForwarder;
                }
                // The listener is non-null here, so setListener hands back the same forwarder.
                checkedChangeForwarder = checkedChangeForwarder.setListener(clickListener);
                    // read clickListener::onClick
                    androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener = mAndroidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener;

                // Likewise, the click forwarder is built once and reused.
                if (androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener == null) {
                    androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener = new OnClickForwarder();
                    mAndroidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener = androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener;
                }
                androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener = androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener.setListener(clickListener);
             }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // One OnClickForwarder serves all six clickable views; the listener sees which view
            // was clicked through the View argument.
            this.containerOne.setOnClickListener(androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener);
            this.containerTwo.setOnClickListener(androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener);
            this.containerThree.setOnClickListener(androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener);
            this.linearContainer.setOnClickListener(androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener);
            this.containerFour.setOnClickListener(androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener);
            // With the inverse listener null, the adapter installs the forwarder, or null,
            // straight onto radioGroup as its checked-change listener. This call sits between the
            // click setters but does not depend on their order.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, (android.widget.RadioGroup.OnCheckedChangeListener)checkedChangeForwarder, (androidx.databinding.InverseBindingListener)null);
            this.linearLayoutCompat.setOnClickListener(androidxDatabindingSyntheticOldLlOneAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
        flag mapping end*/
    public static class CheckedChangeForwarder implements android.widget.RadioGroup.OnCheckedChangeListener {
        /**
         * Receives its target only through setListener.
         */
        private IClickListener listener;
        public CheckedChangeForwarder setListener(IClickListener listener) {
            this.listener = listener;
            // Null input yields null, so executeBindings can install nothing rather than a
            // forwarder with no target.
            return this.listener == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            // Needs a non-null listener. Every forwarder executeBindings installs has one, since
            // it is set up only when clickListener is non-null.
            this.listener.onCheckedChanged(group,checkId);
        }
    }

    /**
     * Forwards clicks from any of the six views to the held listener.
     */
    public static class OnClickForwarder implements android.view.View.OnClickListener{
        private IClickListener listener;
        public OnClickForwarder setListener(IClickListener listener){
            this.listener = listener;
            // Follows the same null-in, null-out rule as CheckedChangeForwarder.setListener.
            return this.listener == null?null:this;
        }

        @Override
        public void onClick(View v) {
            // Relies on the non-null listener given before installation.
            listener.onClick(v);
        }
    }
}
