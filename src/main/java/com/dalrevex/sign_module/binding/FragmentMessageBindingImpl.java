/*
 * Binds a sign-in layout to a message model and a click listener, using one long of dirty bits as
 * the shared state. The constructor resolves 29 view slots from the root and clears their binding
 * tags. It then marks everything dirty so the first executeBindings fills every view. Setters and
 * model property callbacks each OR in their own bit under the object lock. executeBindings takes
 * and clears the bits, reads only the model getters whose bits are set, and pushes those values
 * into the views. A listener change (bit 0x2) is wrapped in two reusable bridges that forward
 * checkbox and click events to the listener.
 */
package com.dalrevex.sign_module.binding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.sign_module.binding.BR;
import com.dalrevex.sign_module.R;

public class FragmentMessageBindingImpl extends RegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 15 to 28, so mapBindings can place views that are located by
     * id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(R.id.accountLayout, 16);
        sViewsWithIds.put(R.id.mCountryCodeView, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.mEditMobileView, 19);
        sViewsWithIds.put(R.id.smsCodeLayout, 20);
        sViewsWithIds.put(R.id.mEditVerificationView, 21);
        sViewsWithIds.put(R.id.mEditVerView, 22);
        sViewsWithIds.put(R.id.passwordLayout, 23);
        sViewsWithIds.put(R.id.mEditPassWordView, 24);
        sViewsWithIds.put(R.id.protocol, 25);
        sViewsWithIds.put(R.id.textView, 26);
        sViewsWithIds.put(R.id.textView3, 27);
        sViewsWithIds.put(R.id.textView4, 28);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private com.dalrevex.sign_module.binding.FragmentMessageBindingImpl.CheckedChangeBridge mCheckedChangeBridge;
    @Nullable
    private com.dalrevex.sign_module.binding.FragmentMessageBindingImpl.ClickBridge mClickBridge;
    /**
     * The initial -1 sets every bit, but the constructor's invalidateAll replaces it with 0x1000
     * before any binding runs. Bits: 0x1 message replaced, 0x2 listener, 0x4 to 0x800 single model
     * properties, 0x1000 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 29 is the size of the slot array that mapBindings returns. Each index below picks one
        // view from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count is 1 because only the message is observed. It lives in slot 0,
        // matching updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[24]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.dalrevex.dj.business_api.view.GradientTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.view.View) bindings[18]
            );
        // These calls clear the binding tags that let mapBindings locate these views, leaving the
        // views' tag slots empty.
        this.protocolCheckBox.setTag(null);
        this.passwordLayout.setTag(null);
        this.clearMobileView.setTag(null);
        this.clearVerCodeView.setTag(null);
        this.clearPasswordView.setTag(null);
        this.mobileLoginText.setTag(null);
        this.passwordLoginText.setTag(null);
        this.registerButton.setTag(null);
        this.verCodeButton.setTag(null);
        this.showPasswordView.setTag(null);
        this.clearConfirmView.setTag(null);
        this.eyeView.setTag(null);
        this.clearVerView.setTag(null);
        // The root layout is kept privately, since no public field exposes slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules a first full bind. Without it, views would show layout defaults until some
        // setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setters and model callbacks can run on threads other than the one executing bindings.
        // Every read and write of mDirtyFlags after construction holds this lock.
        synchronized(this) {
                // Assigns instead of ORing because every mask tested in executeBindings contains
                // 0x1000, so this bit alone makes every branch run.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x1000 full-invalidate bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.dalrevex.dj.sign.message.FragmentMessage) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.dalrevex.common_api.reward.base.IClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.dalrevex.dj.sign.message.FragmentMessage Message) {
        updateRegistration(0, Message);
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its message property changed. The next
        // call then schedules executeBindings.
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((com.dalrevex.dj.sign.message.FragmentMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed model property to its own dirty bit, so only that property is re-read and
     * re-applied. BR._all sets 0x1, the same bit as replacing the model, so every property is
     * refreshed. An unknown property id returns false and triggers no rebind.
     */
    private boolean onChangeMessage(com.dalrevex.dj.sign.message.FragmentMessage Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.viewOneClearVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.viewTwoClearVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.verCodeEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.verCodeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.layoutThreeVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.viewThreeClearVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.verSrcBitmap) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.viewFourLayoutVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.srcId) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.canLogin) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals default to null, false or 0. When message is null they stay that way, so the
        // views are set to those values; a visibility of 0 equals View.VISIBLE.
        java.lang.String verCodeTextMessageVerCodeText = null;
        android.graphics.Bitmap verSrcBitmapMessageVerSrcBitmap = null;
        boolean canLoginMessageCanLogin = false;
        boolean isVerCodeEnableMessageIsVerCodeEnable = false;
        int layoutThreeVisibleMessageLayoutThreeVisible = 0;
        int srcIdMessageSrcId = 0;
        int viewFourLayoutVisibleMessageViewFourLayoutVisible = 0;
        int viewOneClearVisibleMessageViewOneClearVisible = 0;
        com.dalrevex.dj.sign.message.FragmentMessage message = this.message;
        int viewThreeClearVisibleMessageViewThreeClearVisible = 0;
        int viewTwoClearVisibleMessageViewTwoClearVisible = 0;
        com.dalrevex.common_api.reward.base.IClickListener clickListener = this.clickListener;
        CheckedChangeBridge clickListenerOnCheckedChanged = null;
        ClickBridge clickListenerOnClick = null;

        // 0x1ffd is every bit except 0x2. A pure listener change therefore skips all model reads.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            // Each read tests its own bit plus 0x1 and 0x1000. Example: after setMessage the flags
            // are 0x1, and 0x1 & 0x1041 is non-zero, so layoutThreeVisible is read. After a
            // layoutThreeVisible callback the flags are 0x40, which also matches.
            if ((dirtyFlags & 0x1041L) != 0) {
                    if (message != null) {
                        // read message.layoutThreeVisible
                        layoutThreeVisibleMessageLayoutThreeVisible = message.getLayoutThreeVisible();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    if (message != null) {
                        // read message.srcId
                        srcIdMessageSrcId = message.getSrcId();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    if (message != null) {
                        // read message.viewFourLayoutVisible
                        viewFourLayoutVisibleMessageViewFourLayoutVisible = message.getViewFourLayoutVisible();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (message != null) {
                        // read message.canLogin
                        canLoginMessageCanLogin = message.isCanLogin();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    if (message != null) {
                        // read message.verSrcBitmap
                        verSrcBitmapMessageVerSrcBitmap = message.getVerSrcBitmap();
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                    if (message != null) {
                        // read message.viewOneClearVisible
                        viewOneClearVisibleMessageViewOneClearVisible = message.getViewOneClearVisible();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if (message != null) {
                        // read message.viewThreeClearVisible
                        viewThreeClearVisibleMessageViewThreeClearVisible = message.getViewThreeClearVisible();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if (message != null) {
                        // read message.viewTwoClearVisible
                        viewTwoClearVisibleMessageViewTwoClearVisible = message.getViewTwoClearVisible();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    if (message != null) {
                        // read message.verCodeText
                        verCodeTextMessageVerCodeText = message.getVerCodeText();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if (message != null) {
                        // read message.isVerCodeEnable
                        isVerCodeEnableMessageIsVerCodeEnable = message.isVerCodeEnable();
                    }
            }
        }
        // Runs on a listener change or a full invalidate. With a null listener both bridge locals
        // stay null, so every handler below is cleared.
        if ((dirtyFlags & 0x1002L) != 0) {

                if (clickListener != null) {
                    // read clickListener::onCheckedChanged
                    if (mCheckedChangeBridge == null) {
                        mCheckedChangeBridge = new CheckedChangeBridge();
                    }
                    // The bind call returns the bridge itself here because clickListener is
                    // non-null inside this branch.
                    clickListenerOnCheckedChanged = mCheckedChangeBridge.bind(clickListener);
                    // read clickListener::onClick
                    if (mClickBridge == null) {
                        mClickBridge = new ClickBridge();
                    }
                    clickListenerOnClick = mClickBridge.bind(clickListener);
                }
        // The null InverseBindingListener means the checked state is not written back to any
        // model.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.protocolCheckBox, clickListenerOnCheckedChanged, (androidx.databinding.InverseBindingListener)null);
        // All eleven click targets share one ClickBridge, so the listener must tell them apart by
        // the View passed to onClick.
        this.clearMobileView.setOnClickListener(clickListenerOnClick);
        this.clearVerCodeView.setOnClickListener(clickListenerOnClick);
        this.clearPasswordView.setOnClickListener(clickListenerOnClick);
        this.mobileLoginText.setOnClickListener(clickListenerOnClick);
        this.passwordLoginText.setOnClickListener(clickListenerOnClick);
        this.registerButton.setOnClickListener(clickListenerOnClick);
        this.verCodeButton.setOnClickListener(clickListenerOnClick);
        this.showPasswordView.setOnClickListener(clickListenerOnClick);
        this.clearConfirmView.setOnClickListener(clickListenerOnClick);
        this.eyeView.setOnClickListener(clickListenerOnClick);
        this.clearVerView.setOnClickListener(clickListenerOnClick);
        }
        // Each apply block uses the same mask as its matching read above. A view is therefore only
        // updated when its value was actually read in this pass; otherwise the default locals
        // would overwrite current state.
        if ((dirtyFlags & 0x1201L) != 0) {

            this.passwordLayout.setVisibility(viewFourLayoutVisibleMessageViewFourLayoutVisible);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // A static helper on the model class applies the int read from srcId to the image
            // view.
            com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(this.clearMobileView, srcIdMessageSrcId);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            this.clearVerCodeView.setVisibility(viewOneClearVisibleMessageViewOneClearVisible);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.registerButton.setEnabled(canLoginMessageCanLogin);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.verCodeButton.setEnabled(isVerCodeEnableMessageIsVerCodeEnable);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // The library adapter skips the update when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verCodeButton, verCodeTextMessageVerCodeText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            // The same static helper name is called, here with the Bitmap read from verSrcBitmap.
            com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(this.clearConfirmView, verSrcBitmapMessageVerSrcBitmap);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.eyeView.setVisibility(viewThreeClearVisibleMessageViewThreeClearVisible);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.clearVerView.setVisibility(viewTwoClearVisibleMessageViewTwoClearVisible);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.bottomLayout.setVisibility(layoutThreeVisibleMessageLayoutThreeVisible);
        }
    }
    // Listener Stub Implementations
    public static class CheckedChangeBridge implements android.widget.CompoundButton.OnCheckedChangeListener {
        /**
         * Holds the listener most recently passed to bind. The bridge is only installed on the
         * checkbox when bind returned this, which requires a non-null value.
         */
        private com.dalrevex.common_api.reward.base.IClickListener value;

        /**
         * Returns null for a null listener, so the caller installs no handler instead of a bridge
         * with nothing behind it.
         */
        public CheckedChangeBridge bind(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton callbackArg_0,
                boolean callbackArg_1) {
            // Forwards the checkbox and its new checked state unchanged.
            this.value.onCheckedChanged(callbackArg_0,
                callbackArg_1);
        }
    }
    /**
     * A single instance serves every click target and forwards each click to the bound listener.
     */
    public static class ClickBridge implements android.view.View.OnClickListener {
        private com.dalrevex.common_api.reward.base.IClickListener value;

        public ClickBridge bind(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.value = value;
            // Returns null for a null listener, so setOnClickListener receives null and clears the
            // handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View callbackArg_0) {
            // Passes the clicked view through, which is what lets one listener handle all the
            // targets.
            this.value.onClick(callbackArg_0);
        }
    }
}
