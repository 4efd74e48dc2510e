/*
 * Wires the QR scan layout to its activity; the only binding expression is the back image's click,
 * which calls back(View) on the bound activity. Setting the activity raises dirty bit 0x2 and
 * requests a rebind. executeBindings then snapshots and clears the flags under the object lock,
 * builds or reuses one BackClickListenerImpl and installs it on backImage. Bit 0x4 stands for
 * invalidate-all and is what the constructor starts with. The presenter is stored, but no bound
 * expression reads it.
 */
package com.dalrevex.dj.home_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.home_module.BindingIds;
import com.dalrevex.dj.home_module.R;

public class ActivityQrCodeScanBindingImpl extends ActivityQrCodeScanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no expression are listed here by their slot in the bindings
        // array that mapBindings fills. Slot 0 is the root and slot 1 is the back image.
        sViewsWithIds.put(R.id.zxing_layout, 2);
        sViewsWithIds.put(R.id.zxing_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private ActivityQrCodeScanBindingImpl.BackClickListenerImpl mBackClickListenerImpl;

    public ActivityQrCodeScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, back image, container layout and scanner
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityQrCodeScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here means no local fields are observed: the layout watches no LiveData or
        // observable objects, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[3]
            );
        // This clears the tags that were used to locate the bound views, and setRootTag links the
        // root view back to this binding.
        this.backImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x4 alone already makes the 0x6 mask in
                // executeBindings match (0x4 & 0x6 = 0x4).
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
        if (BindingIds.presenter == variableId) {
            setPresenter((com.dalrevex.dj.home_module.page.qrcode.QRCodeScanViewModel) variable);
        }
        else if (BindingIds.activity == variableId) {
            setActivity((com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dalrevex.dj.home_module.page.qrcode.QRCodeScanViewModel Presenter) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so a new
        // presenter does not by itself rerun executeBindings.
        this.presenter = Presenter;
    }
    @Override
    public void setActivity(@Nullable com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity activity = this.activity;
        ActivityQrCodeScanBindingImpl.BackClickListenerImpl activityBackClickListener = null;

        // 0x6 covers the activity bit and invalidate-all. With a null activity the listener stays
        // null, and setOnClickListener(null) below removes any earlier handler.
        if ((dirtyFlags & 0x6L) != 0) {



                if (activity != null) {
                    // read activity::back
                    ActivityQrCodeScanBindingImpl.BackClickListenerImpl activityBackClickListenerGetActivityProperty = mBackClickListenerImpl;
                    if (activityBackClickListenerGetActivityProperty == null) {
                        activityBackClickListenerGetActivityProperty = new ActivityQrCodeScanBindingImpl.BackClickListenerImpl();
                        mBackClickListenerImpl = activityBackClickListenerGetActivityProperty;
                    }
                    activityBackClickListener = activityBackClickListenerGetActivityProperty.setValue(activity);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.backImage.setOnClickListener(activityBackClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListenerImpl implements android.view.View.OnClickListener{
        private com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity value;
        public BackClickListenerImpl setValue(com.dalrevex.dj.home_module.page.qrcode.QRCodeScanActivity value) {
            this.value = value;
            // Returning null instead of this for a null target means executeBindings installs no
            // listener when the activity is null, while the cached instance is kept for the next
            // non-null activity.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.back(arg0); 
        }
    }
    // dirty flags: 0x2L activity, 0x4L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
