/*
 * Binds the radio-group screen layout onto ViewPagerPutInBinding and sends two kinds of events to
 * one IClickListener: clicks on contentNameView and checked changes in the radio group.
 * setClickListener stores the listener in the inherited clickListener field, sets bit 0x1 and
 * requests a rebind. executeBindings clears the pending bits under the lock. When 0x1 or the full
 * bit 0x2 is set, it wraps the listener in two reusable adapters, a View.OnClickListener and a
 * RadioGroup.OnCheckedChangeListener, and installs both. The radio group is held by this class,
 * not by the base class.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.put_in_manager_module.R;
import com.dalrevex.dj.put_in_manager_module.BindingIds;

public class PutInRadioGroupBinding extends ViewPagerPutInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 10 come from ids. Slots 0 to 2 are the root, contentNameView and the radio group,
     * whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Held only in this class; executeBindings gives it the checked-change adapter.
     */
    @NonNull
    private final RadioGroup radioGroup;

    /**
     * Both adapters are created on the first bind with a non-null listener and reused after that.
     */
    private PutInRadioGroupBinding.CheckedChangeListener checkedListener;
    private PutInRadioGroupBinding.ClickListener clickListener2;

    /**
     * 0x1 means the listener changed and 0x2 means rebind everything. The constructor's
     * invalidateAll replaces -1 with 0x2.
     */
    private long dirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.mBackView, 4);
        sViewsWithIds.put(R.id.mTitleView, 5);
        sViewsWithIds.put(R.id.mNameStartView, 6);
        sViewsWithIds.put(R.id.mNameInfoView, 7);
        sViewsWithIds.put(R.id.mNegativeWordsView, 8);
        sViewsWithIds.put(R.id.mNegativeWords2View, 9);
        sViewsWithIds.put(R.id.mContentLayout, 10);
    }

    public PutInRadioGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private PutInRadioGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 9 (mNegativeWords2View) comes before slot 8 (mNegativeWordsView).
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[4]
                , (ViewPager) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (RadioButton) bindings[9]
                , (RadioButton) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (TitleWithStatusBarLayout) bindings[3]);
        this.contentNameView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[2];
        this.radioGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Writes the base class field, which also backs getClickListener.
        this.clickListener = clickListener;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PutInRadioGroupBinding.CheckedChangeListener androidWidgetRadioGroupOnCheckedChangeRadioGroupInverseBindingListener = null;
        PutInRadioGroupBinding.ClickListener androidViewViewOnClickClickListener = null;

        IClickListener clickListener = this.clickListener;

        // Example: after setClickListener the flags are 0x1, and 0x1 & 0x3 is 1. If the listener
        // is null, both adapters stay null.
        if ((dirtyFlags & 0x3L) != 0
                && (clickListener != null)) {

            if(checkedListener == null){
                checkedListener = new CheckedChangeListener();
            }
            androidWidgetRadioGroupOnCheckedChangeRadioGroupInverseBindingListener = checkedListener.setClickListener(clickListener);

            if(clickListener2 == null){
                clickListener2 = new ClickListener();
            }
            androidViewViewOnClickClickListener = clickListener2.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.contentNameView.setOnClickListener(androidViewViewOnClickClickListener);
            // With a null InverseBindingListener, RadioGroupBindingAdapter installs the
            // checked-change listener directly. A null adapter therefore removes the group's
            // listener.
            RadioGroupBindingAdapter.setListeners(this.radioGroup, androidWidgetRadioGroupOnCheckedChangeRadioGroupInverseBindingListener, (InverseBindingListener)null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private IClickListener clickListener;

        public PutInRadioGroupBinding.ClickListener setClickListener(IClickListener value) {
            this.clickListener = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
                this.clickListener.onClick(arg0);
        }
    }

    public static class CheckedChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener{
        private IClickListener clickListener;

        /**
         * Returns null for a null value so nothing is installed; otherwise returns this adapter.
         */
        public PutInRadioGroupBinding.CheckedChangeListener setClickListener(IClickListener value) {
            this.clickListener = value;
            if (value == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
                // Forwards the group and the newly checked id unchanged to IClickListener's
                // onCheckedChanged.
                this.clickListener.onCheckedChanged(arg0, arg1);
        }
    }
}
