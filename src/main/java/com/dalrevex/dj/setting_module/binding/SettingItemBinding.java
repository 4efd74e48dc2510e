/*
 * Binding for the setting tab layout, built on SettingTabLayoutBinding: the constructor maps four
 * views into an array, passes the icon, name and red-dot views up, and requests a first pass.
 * setVariable accepts the view and info variables and stores them in the superclass fields.
 * executeBindings only takes and clears the pending bits, so the three views keep whatever the
 * layout and outside code give them.
 */
package com.dalrevex.dj.setting_module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;
import com.dalrevex.dj.setting_module.R;
import com.dalrevex.dj.setting_module.BR;

public class SettingItemBinding extends SettingTabLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the three child ids to slots 1 to 3; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.setting_icon, 1);
        sViewsWithIds.put(R.id.setting_red_dot, 2);
        sViewsWithIds.put(R.id.setting_name, 3);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final ConstraintLayout mboundView0;

    public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: slot 1 becomes icon, slot 3 title and slot 2 redDot, matching the
        // superclass parameter order.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-all bit here; it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.info == variableId) {
            // The info variable is stored through setNewsInfo into the newsInfo field.
            setNewsInfo((DjNewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

public void setView(@Nullable android.view.View View) {
    this.view = View;
}
public void setNewsInfo(@Nullable DjNewsInfo NewsInfo) {
    // Stores the object without registering it in slot 0 or setting a dirty bit, so it triggers no
    // rebind.
    this.newsInfo = NewsInfo;
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewsInfo((DjNewsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsInfo(DjNewsInfo NewsInfo, int fieldId) {
        // A whole-object change sets bit 0x1 and returns true; any single-property change returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, which ends the pending state; no view is
        // written here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
