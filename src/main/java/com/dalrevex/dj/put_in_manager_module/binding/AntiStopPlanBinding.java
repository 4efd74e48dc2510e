/*
 * Connects the views of a titled two-tab pager layout to one IClickListener. mapBindings collects
 * eight views from an already inflated root into a slot array. The private constructor hands seven
 * of them to TitledPagerBindingBase and keeps the RelativeLayout root itself. setClickListener
 * stores the listener, raises dirty bit 0x1 and requests a rebind. executeBindings later reads and
 * clears the dirty bits under the instance lock, then puts cached forwarder objects on the two
 * icons and the radio group, or null when no listener is set.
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
 * Fills the view fields declared by TitledPagerBindingBase and implements its abstract
 * setClickListener; the only extra state is the root, two cached forwarders and the dirty flags.
 */
public class AntiStopPlanBinding extends TitledPagerBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. For example, R.id.mAntiStopView goes to
        // slot 6, which the private constructor passes on as radioFirst.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.mPlanView, 5);
        sViewsWithIds.put(R.id.mAntiStopView, 6);
        sViewsWithIds.put(R.id.mContentView, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;
    // listeners
    private OnClickForwarder mAndroidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener= null;
    /**
     * Both forwarder fields start null. They are created on the first rebind that has a non-null
     * listener and reused afterwards, so later rebinds only swap the target listener.
     */
    private CheckedChangeForwarder mOldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeForwarder= null;

    public AntiStopPlanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots: the root at 0, three views at 1–3 that have no entry in sViewsWithIds,
        // and the four id-mapped views at 4–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AntiStopPlanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched. The casts fix which slot
        // becomes which base field, for example slot 1 to tabGroup and slot 3 to iconFirst; adding
        // a view means changing the slot table, the array size and this list together.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout) bindings[4]
            );
        // Clears the tags of the three views that executeBindings attaches listeners to. The
        // root's tag is cleared as well before setRootTag links the root to this binding.
        this.iconFirst.setTag(null);
        this.tabGroup.setTag(null);
        this.iconSecond.setTag(null);
        this.rootView =
                (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after this class's field initialisers, so it replaces the all-ones start value of
        // mDirtyFlags with bit 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, so a pending 0x1 is dropped. 0x2 alone still
                // passes the 0x3 mask in executeBindings, so every listener is applied again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value held before the constructor body
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is handled. A value that is not an IClickListener fails the
        // cast with ClassCastException, and any other id returns false without changing anything.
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
        // The field is written before the flag is raised, and executeBindings reads it only after
        // clearing the flags, so the next pass sees this value. Null is accepted and removes the
        // listeners on that pass.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable clickListener property are told of the change before the
        // rebind is requested.
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the same lock the setters take, so a flag raised
        // during this pass is kept for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so both forwarders and all three views get the same
        // listener even if setClickListener runs meanwhile.
        com.dalrevex.common_api.reward.base.IClickListener clickListener = this.clickListener;
        CheckedChangeForwarder androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener = null;
        OnClickForwarder androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both flags. For example, after setClickListener alone the flags are
        // 0x1, and 0x1 & 0x3 = 1, so the forwarders are rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null listener both locals stay null, and the second block then sets null
                // listeners on the views, detaching any earlier forwarders.
                if (clickListener != null) {
                    // read clickListener::onCheckedChanged
                    androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener = mOldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeForwarder;

                // The checked-change forwarder is created once and kept in its field for later
                // passes.
                if (androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener == null) {
                    androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener = new CheckedChangeForwarder();
                    mOldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeForwarder = androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener;
                }
                // clickListener is non-null here, so setListener returns the forwarder itself.
                androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener = androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener.setListener(clickListener);
                    // read clickListener::onClick
                    androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener = mAndroidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener;

                // The click forwarder is cached in the same way.
                if (androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener == null) {
                    androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener = new OnClickForwarder();
                    mAndroidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener = androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener;
                }
                androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener = androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener.setListener(clickListener);
             }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // iconFirst and iconSecond share one forwarder; the IClickListener tells them apart by
            // the View it receives.
            this.iconFirst.setOnClickListener(androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener);
            // With a null InverseBindingListener, the adapter sets the forwarder, or null,
            // directly as the group's checked-change listener.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.tabGroup, (android.widget.RadioGroup.OnCheckedChangeListener)androidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListeneroldTabGroupAndroidDatabindingAdaptersRadioGroupBindingAdapterCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            this.iconSecond.setOnClickListener(androidxDatabindingSyntheticOldIconFirstAndroidViewViewOnClickListener);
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
         * The target for checked-change events, set only through setListener.
         */
        private IClickListener listener;
        public CheckedChangeForwarder setListener(IClickListener listener) {
            this.listener = listener;
            // Returns null for a null listener, so the caller installs no listener rather than a
            // forwarder with no target.
            return this.listener == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkId) {
            // Assumes a non-null listener. This holds for every forwarder executeBindings
            // installs, because it sets them up only when clickListener is non-null.
            this.listener.onCheckedChanged(group,checkId);
        }
    }

    /**
     * Relays clicks from each view it is set on to the held IClickListener.
     */
    public static class OnClickForwarder implements android.view.View.OnClickListener{
        private IClickListener listener;
        public OnClickForwarder setListener(IClickListener listener){
            this.listener = listener;
            return this.listener == null?null:this;
        }

        @Override
        public void onClick(View v) {
            // Relies on the non-null listener that setListener received before installation.
            listener.onClick(v);
        }
    }
}
