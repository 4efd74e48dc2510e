/*
 * Binds the scan-success layout to its activity by installing three handlers: the sign-in and
 * give-up buttons call signIn and giveUp, and the title bar's back listener calls backUp. Dirty
 * bit 0x1 marks an activity change and 0x2 marks invalidate-all. setActivity raises 0x1 and
 * requests a rebind. executeBindings consumes the flags under the object lock, retargets one
 * cached listener object per handler at the current activity, and pushes all three to the views
 * together. No observable fields are tracked, so only setActivity and invalidateAll trigger work.
 */
package com.dalrevex.dj.home_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.home_module.BindingIds;
import com.dalrevex.dj.home_module.R;

public class ActivityQrCodeScanSuccessBindingImpl extends ActivityQrCodeScanSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.ensure_toast, 5);
        // The logo and the two text views have ids but no expressions, so they are looked up by id
        // into slots 4 to 6. Slots 0 to 3 hold the root and the three views that carry handlers.
        sViewsWithIds.put(R.id.ensure_yourself, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private ActivityQrCodeScanSuccessBindingImpl.SignInClickListenerImpl mSignInClickListenerImpl;
    private ActivityQrCodeScanSuccessBindingImpl.BackListenerImpl mBackListenerImpl;
    private ActivityQrCodeScanSuccessBindingImpl.GiveUpClickListenerImpl mGiveUpClickListenerImpl;

    public ActivityQrCodeScanSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityQrCodeScanSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array order differs from the parameter order: ensureToast is slot 5,
        // ensureYourself 6, giveUpButton 2, logo 4, signInButton 1 and titleView 3. These casts
        // must match the id table above and the layout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (com.dalrevex.dj.business_api.view.title.TitleView) bindings[3]
            );
        // Tags are cleared on the root and the three bound views only; the three id-only views are
        // not touched.
        this.giveUpButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signInButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to exactly 0x2 is enough, because 0x2 & 0x3 is non-zero and that runs
                // every binding in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, and again after any
            // setActivity, since both leave a bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.activity == variableId) {
            setActivity((com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity) variable);
        }
        else {
            // Unknown ids, including presenter, which this layout does not declare, are reported
            // as not set instead of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // OR keeps any invalidate-all bit that is already pending, so a full refresh that has
            // been requested is not narrowed to this one bit.
            mDirtyFlags |= 0x1L;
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
        // Copying and clearing happen in one locked step. A setActivity on another thread after
        // this point sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity activity = this.activity;
        ActivityQrCodeScanSuccessBindingImpl.SignInClickListenerImpl activitySignInClickListener = null;
        ActivityQrCodeScanSuccessBindingImpl.BackListenerImpl activityBackListener = null;
        ActivityQrCodeScanSuccessBindingImpl.GiveUpClickListenerImpl activityGiveUpClickListener = null;

        // Example: after setActivity(null), dirtyFlags is 0x1 and the mask matches. The null check
        // skips all three setValue calls, and all three views then receive null, which removes the
        // old handlers.
        if ((dirtyFlags & 0x3L) != 0) {





                if (activity != null) {
                    // read activity::signIn
                    ActivityQrCodeScanSuccessBindingImpl.SignInClickListenerImpl activitySignInClickListenerGetActivityProperty = mSignInClickListenerImpl;
                    if (activitySignInClickListenerGetActivityProperty == null) {
                        activitySignInClickListenerGetActivityProperty = new ActivityQrCodeScanSuccessBindingImpl.SignInClickListenerImpl();
                        mSignInClickListenerImpl = activitySignInClickListenerGetActivityProperty;
                    }
                    activitySignInClickListener = activitySignInClickListenerGetActivityProperty.setValue(activity);
                    // read activity::backUp
                    ActivityQrCodeScanSuccessBindingImpl.BackListenerImpl activityBackListenerGetActivityProperty = mBackListenerImpl;
                    if (activityBackListenerGetActivityProperty == null) {
                        activityBackListenerGetActivityProperty = new ActivityQrCodeScanSuccessBindingImpl.BackListenerImpl();
                        mBackListenerImpl = activityBackListenerGetActivityProperty;
                    }
                    // The title bar takes BackListener rather than a View.OnClickListener, hence
                    // the separate listener type that maps back(View) to backUp(View).
                    activityBackListener = activityBackListenerGetActivityProperty.setValue(activity);
                    // read activity::giveUp
                    ActivityQrCodeScanSuccessBindingImpl.GiveUpClickListenerImpl activityGiveUpClickListenerGetActivityProperty = mGiveUpClickListenerImpl;
                    if (activityGiveUpClickListenerGetActivityProperty == null) {
                        activityGiveUpClickListenerGetActivityProperty = new ActivityQrCodeScanSuccessBindingImpl.GiveUpClickListenerImpl();
                        mGiveUpClickListenerImpl = activityGiveUpClickListenerGetActivityProperty;
                    }
                    activityGiveUpClickListener = activityGiveUpClickListenerGetActivityProperty.setValue(activity);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All three are set in one batch under the same mask, so after a pass the three
            // handlers target the same activity.
            this.giveUpButton.setOnClickListener(activityGiveUpClickListener);
            this.signInButton.setOnClickListener(activitySignInClickListener);
            this.titleView.setBackListener(activityBackListener);
        }
    }
    // Listener Stub Implementations
    public static class SignInClickListenerImpl implements android.view.View.OnClickListener{
        private com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity value;
        public SignInClickListenerImpl setValue(com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity value) {
            this.value = value;
            // A null target yields null, so the button gets no listener. The cached instance keeps
            // its null value until the next non-null setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.signIn(arg0); 
        }
    }
    public static class BackListenerImpl implements com.dalrevex.dj.business_api.view.title.BackListener{
        private com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity value;
        public BackListenerImpl setValue(com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void back(android.view.View arg0) {
            this.value.backUp(arg0); 
        }
    }
    public static class GiveUpClickListenerImpl implements android.view.View.OnClickListener{
        private com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity value;
        public GiveUpClickListenerImpl setValue(com.dalrevex.dj.home_module.page.qrcode.QRCodeScanSuccessActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.giveUp(arg0); 
        }
    }
    // dirty flags: 0x1L activity, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
