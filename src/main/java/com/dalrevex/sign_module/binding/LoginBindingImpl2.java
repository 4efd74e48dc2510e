/*
 * Binds a login form layout to a FragmentMessage and an IClickListener through the androidx data
 * binding runtime. The setters and the message's property-change callbacks each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, calls only the message getters whose bits are set, and pushes each value to its
 * view. Listener changes go through two cached adapter objects that forward view clicks and
 * checkbox changes to the current IClickListener.
 */
package com.dalrevex.sign_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.sign_module.binding.BR;
import com.dalrevex.sign_module.R;

public class LoginBindingImpl2 extends FragmentMessageBinding {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the layout ids of views with no binding expression to slots 16–29 of the bindings
        // array. Slot 0 is the root, and slots 1–15 are the views that mapBindings finds by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 16);
        sViewsWithIds.put(R.id.accountLayout, 17);
        sViewsWithIds.put(R.id.mCountryCodeView, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.mEditMobileView, 20);
        sViewsWithIds.put(R.id.smsCodeLayout, 21);
        sViewsWithIds.put(R.id.mEditVerificationView, 22);
        sViewsWithIds.put(R.id.mEditVerView, 23);
        sViewsWithIds.put(R.id.passwordLayout, 24);
        sViewsWithIds.put(R.id.mEditPassWordView, 25);
        sViewsWithIds.put(R.id.protocol, 26);
        sViewsWithIds.put(R.id.textView, 27);
        sViewsWithIds.put(R.id.textView3, 28);
        sViewsWithIds.put(R.id.textView4, 29);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    // listeners
    private LoginClickListener mClickListener;
    /**
     * Both wrapper objects are created lazily in executeBindings and then reused across rebinds;
     * only the IClickListener they wrap is swapped.
     */
    private LoginCheckedListener mCheckedListener;

    /**
     * mapBindings walks the view tree under root and fills a 30-slot array (indices 0–29), which
     * the private constructor casts into typed view fields.
     */
    public LoginBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the message, which setMessage
        // registers and onFieldChange handles. Each cast must match the view type in the layout,
        // or a ClassCastException is thrown here.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[25]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[14]
                , (com.dalrevex.dj.business_api.view.GradientTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (android.view.View) bindings[19]
        );
        // Clears the binding tags that mapBindings used only to locate these views, so the tags
        // don't stay on them.
        this.protocolCheckBox.setTag(null);
        this.mobileLayout.setTag(null);
        this.clearMobileView.setTag(null);
        this.clearVerCodeView.setTag(null);
        this.clearPasswordView.setTag(null);
        this.passwordModeText.setTag(null);
        this.smsModeText.setTag(null);
        this.loginButton.setTag(null);
        this.verCodeButton.setTag(null);
        this.showPasswordView.setTag(null);
        this.protocolText.setTag(null);
        this.verCodeImage.setTag(null);
        this.clearAccountView.setTag(null);
        this.passwordEyeView.setTag(null);
        // Slot 0 is the root ConstraintLayout, and only this class holds it.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones start value with the single full-rebind bit 0x1000. Every mask in
        // executeBindings includes that bit, so the first pass sets every view and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough here, because 0x1000 already covers every
            // finer bit it overwrites.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids other than BR.message and BR.listener so the caller knows the
        // variable does not belong to this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.dalrevex.dj.sign.message.FragmentMessage) variable);
        } else if (BR.listener == variableId) {
            setListener((com.dalrevex.common_api.reward.base.IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.dalrevex.dj.sign.message.FragmentMessage Message) {
        // Moves observer slot 0 from the old message to the new one so its property changes reach
        // onFieldChange. Passing null leaves the slot empty.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized (this) {
            // Bit 0x1 is part of every message-read mask, so a new message refreshes all
            // message-driven views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x2 is tested only by the listener blocks (mask 0x1002), so swapping the
            // listener leaves message-driven views untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the message, is observed. A true return tells the runtime that a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onMessageChanged((com.dalrevex.dj.sign.message.FragmentMessage) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each changed property id to its own dirty bit, 0x4 through 0x800, so the next pass
     * calls only that getter. For example, a change to verCodeText sets 0x20. In executeBindings,
     * 0x20 & 0x1ffd is non-zero and 0x20 & 0x1021 is non-zero, so only getVerCodeText() runs and
     * only the verCodeButton text is set again. Unknown ids return false and schedule nothing.
     */
    private boolean onMessageChanged(com.dalrevex.dj.sign.message.FragmentMessage Message, int fieldId) {
        // BR._all means any property may have changed, so it sets the same bit as replacing the
        // whole message.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.viewOneClearVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.viewTwoClearVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.verCodeEnable) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.verCodeText) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.layoutThreeVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.viewThreeClearVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.verSrcBitmap) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.viewFourLayoutVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.srcId) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.canLogin) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so bits set by another thread
        // after this point trigger a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when message is null: visibility 0 (View.VISIBLE), false
        // for enabled states, null text and bitmap, and resource id 0.
        int messageViewFourLayoutVisible = 0;
        java.lang.String messageVerCodeText = null;
        android.graphics.Bitmap messageVerSrcBitmap = null;
        int messageViewTwoClearVisible = 0;
        boolean canLoginJavaLangBooleanFalse = false;
        boolean messageVerCodeEnable = false;
        int messageLayoutThreeVisible = 0;
        com.dalrevex.dj.sign.message.FragmentMessage message = this.message;
        com.dalrevex.common_api.reward.base.IClickListener classAnalysisPropertyIntListener = null;
        int messageSrcId = 0;
        int messageViewThreeClearVisible = 0;
        int messageViewOneClearVisible = 0;
        LoginCheckedListener mCheckedListenerSetListener = null;
        LoginClickListener mClickListenerSetListener = null;

        // 0x1ffd is every bit except the listener bit 0x2, which means any change that needs
        // message data.
        if ((dirtyFlags & 0x1ffdL) != 0) {


                // With a null message no getter runs, and the view steps below receive the
                // defaults declared above.
                if (message != null) {
                    // Each read mask combines the message bit 0x1, the full bit 0x1000 and that
                    // property's own bit. For example, 0x1041 = 0x1 | 0x40 | 0x1000 for
                    // layoutThreeVisible.
                    if ((dirtyFlags & 0x1041L) != 0) {
                        // read message.layoutThreeVisible
                        messageLayoutThreeVisible = message.getLayoutThreeVisible();
                    }
                    if ((dirtyFlags & 0x1005L) != 0) {
                        // read message.viewOneClearVisible
                        messageViewOneClearVisible = message.getViewOneClearVisible();
                    }
                    if ((dirtyFlags & 0x1021L) != 0) {
                        // read message.verCodeText
                        messageVerCodeText = message.getVerCodeText();
                    }
                    if ((dirtyFlags & 0x1081L) != 0) {
                        // read message.viewThreeClearVisible
                        messageViewThreeClearVisible = message.getViewThreeClearVisible();
                    }
                    if ((dirtyFlags & 0x1101L) != 0) {
                        // read message.verSrcBitmap
                        messageVerSrcBitmap = message.getVerSrcBitmap();
                    }
                    if ((dirtyFlags & 0x1009L) != 0) {
                        // read message.viewTwoClearVisible
                        messageViewTwoClearVisible = message.getViewTwoClearVisible();
                    }
                    if ((dirtyFlags & 0x1011L) != 0) {
                        // read message.verCodeEnable
                        messageVerCodeEnable = message.isVerCodeEnable();
                    }
                    if ((dirtyFlags & 0x1801L) != 0) {
                        // read message.canLogin
                        canLoginJavaLangBooleanFalse = message.isCanLogin();
                    }
                    if ((dirtyFlags & 0x1401L) != 0) {
                        // read message.srcId
                        messageSrcId = message.getSrcId();
                    }
                    if ((dirtyFlags & 0x1201L) != 0) {
                        // read message.viewFourLayoutVisible
                        messageViewFourLayoutVisible = message.getViewFourLayoutVisible();
                    }
                }
        }
        // Runs when the listener changed (0x2) or on a full rebind (0x1000).
        if ((dirtyFlags & 0x1002L) != 0) {


                // With a null listener both wrapper locals stay null, so the calls below remove
                // the handlers from every view.
                if (listener != null) {
                    // read listener::onCheckedChanged
                    classAnalysisPropertyIntListener = (listener);
                    if (mCheckedListener == null) {
                        mCheckedListener = new LoginCheckedListener();
                    }
                    // setListener returns the wrapper itself for a non-null listener. The same
                    // IClickListener receives both checkbox and click events.
                    mCheckedListenerSetListener = mCheckedListener.setListener(classAnalysisPropertyIntListener);
                    // read listener::onClick
                    classAnalysisPropertyIntListener = (listener);
                    if (mClickListener == null) {
                        mClickListener = new LoginClickListener();
                    }
                    mClickListenerSetListener = mClickListener.setListener(classAnalysisPropertyIntListener);
                }
        }
        if ((dirtyFlags & 0x1002L) != 0) {

            // A null InverseBindingListener attaches only the checked-change listener, with no
            // two-way binding of the checked state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.protocolCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)mCheckedListenerSetListener, (androidx.databinding.InverseBindingListener)null);
            // All twelve clickable views share one wrapper, so the IClickListener has to tell them
            // apart by the View it receives.
            this.clearMobileView.setOnClickListener(mClickListenerSetListener);
            this.clearVerCodeView.setOnClickListener(mClickListenerSetListener);
            this.clearPasswordView.setOnClickListener(mClickListenerSetListener);
            this.passwordModeText.setOnClickListener(mClickListenerSetListener);
            this.smsModeText.setOnClickListener(mClickListenerSetListener);
            this.loginButton.setOnClickListener(mClickListenerSetListener);
            this.verCodeButton.setOnClickListener(mClickListenerSetListener);
            this.showPasswordView.setOnClickListener(mClickListenerSetListener);
            this.protocolText.setOnClickListener(mClickListenerSetListener);
            this.verCodeImage.setOnClickListener(mClickListenerSetListener);
            this.clearAccountView.setOnClickListener(mClickListenerSetListener);
            this.passwordEyeView.setOnClickListener(mClickListenerSetListener);
        }
        // Each view step reuses the read mask of its value, so a view is touched only when its own
        // property bit, the message bit or the full bit changed.
        if ((dirtyFlags & 0x1201L) != 0) {

            this.mobileLayout.setVisibility(messageViewFourLayoutVisible);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // Passes an int resource id to FragmentMessage's static setImageViewResource. The
            // verCodeImage step below passes a Bitmap to a method of the same name.
            com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(this.clearMobileView, messageSrcId);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // clearVerCodeView follows viewOneClearVisible. Further down, clearAccountView follows
            // viewThreeClearVisible and passwordEyeView follows viewTwoClearVisible.
            this.clearVerCodeView.setVisibility(messageViewOneClearVisible);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // With a null message the default false disables the login button.
            this.loginButton.setEnabled(canLoginJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.verCodeButton.setEnabled(messageVerCodeEnable);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verCodeButton, messageVerCodeText);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(this.verCodeImage, messageVerSrcBitmap);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.clearAccountView.setVisibility(messageViewThreeClearVisible);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.passwordEyeView.setVisibility(messageViewTwoClearVisible);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.bottomLayout.setVisibility(messageLayoutThreeVisible);
        }
    }

    // Forward view events to the bound IClickListener
    public static class LoginClickListener implements android.view.View.OnClickListener{
        /**
         * Swapped on every listener rebind, while the wrapper object itself is kept.
         */
        private com.dalrevex.common_api.reward.base.IClickListener value;
        /**
         * Returning null for a null listener lets executeBindings pass null straight to
         * setOnClickListener. onClick therefore only runs on views while value is non-null.
         */
        public LoginClickListener setListener(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through so the listener can tell which view fired.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as LoginClickListener, for checked-state changes of the protocol
     * checkbox.
     */
    public static class LoginCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.dalrevex.common_api.reward.base.IClickListener value;
        public LoginCheckedListener setListener(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the button and its new checked state unchanged.
            this.value.onCheckedChanged(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
