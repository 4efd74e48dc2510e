/*
 * Implements SignVerificationBinding by mapping a 26-slot view array onto its fields and keeping
 * the views in step with an observable FragmentMessage and an IClickListener. Setters and
 * property-change callbacks only OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings then takes and clears the flags and updates only the views whose masks match.
 * Eight message properties set the login and code button states, the code button text, a bitmap on
 * clearVerCodeView, and the visibility of three clear views and passwordLayout. One reusable click
 * wrapper goes to ten views and a check-change wrapper to the protocol check box.
 */
package com.dalrevex.sign_module.binding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dalrevex.sign_module.R;

public class SignVerificationBindingImpl extends SignVerificationBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Places id-only views in slots 13 to 25. mapBindings puts the twelve tagged views in
        // slots 1 to 12 and the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.accountLayout, 14);
        sViewsWithIds.put(R.id.mCountryCodeView, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.mEditMobileView, 17);
        sViewsWithIds.put(R.id.passwordLayout, 18);
        sViewsWithIds.put(R.id.mEditVerificationView, 19);
        sViewsWithIds.put(R.id.mEditVerView, 20);
        sViewsWithIds.put(R.id.protocol, 21);
        sViewsWithIds.put(R.id.textView, 22);
        sViewsWithIds.put(R.id.textView3, 23);
        sViewsWithIds.put(R.id.textView4, 24);
        sViewsWithIds.put(R.id.sign_linearlayout, 25);
    }

    /**
     * Root from slot 0. It is kept so its tag can be cleared, because no expression targets it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // we initialize each binding listener implementation only once and reuse.
    private CheckedListener mCheckedListener;
    /**
     * Shared by all ten click targets and rebound to each new listener instead of being recreated.
     */
    private ClickListener mClickListener;
    /**
     * Bit 0x1 means the message was replaced and 0x2 the listener. Bits 0x4 through 0x200 each
     * mark one message property, in the order used by updateMessageDirty, and 0x400 requests a
     * full rebind. The field starts as all ones until the constructor's invalidateAll sets it to
     * 0x400.
     */
    private long mDirtyFlags = -1L;

    /**
     * 26 covers slots 0 to 25, and the count must exceed the highest slot the private constructor
     * reads.
     */
    public SignVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent,
            root, mapBindings(bindingComponent,
            root, 26, sIncludes, sViewsWithIds));
    }

    private SignVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // Local field count 1 covers the message, which setMessage registers under id 0. Each cast
        // must match the view's type in the layout, or construction fails with ClassCastException.
        super(bindingComponent,
            root, 1
            , (LinearLayoutCompat) bindings[14]
            /*accountLayout*/, (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            /*countryTextView*/, (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            /*protocolCheckBox*/
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            /*mCountryCodeView*/
            , (androidx.appcompat.widget.AppCompatEditText) bindings[17]
            /*mEditMobileView*/
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            /*mEditVerView*/
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            /*mEditVerificationView*/
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            /*loginButton*/, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            /*clearMobileView*/
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            /*verCodeHintView*/, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            /*signTextView*/, (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            /*protocolTextView*/, (com.dalrevex.dj.business_api.view.GradientTextView) bindings[3]
            /*verCodeButton*/, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            /*clearVerCodeView*/, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            /*clearVerificationView*/, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            /*clearPasswordView*/, (LinearLayoutCompat) bindings[18]
            /*passwordLayout*/, (androidx.constraintlayout.widget.ConstraintLayout)
            bindings[21]
            /*protocol*/
            , (android.widget.LinearLayout) bindings[25]
            /*sign_linearlayout*/, (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            /*textView*/, (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            /*textView3*/
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            /*textView4*/, (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            /*title*/, (LinearLayoutCompat) bindings[4]
            /*checkLayout*/, (android.view.View) bindings[16]
            /*view*/);
        // Clears the tags that mapBindings used to find these views, which frees those tags once
        // mapping is done.
        countryTextView.setTag(null);
        protocolCheckBox.setTag(null);
        loginButton.setTag(null);
        clearMobileView.setTag(null);
        verCodeHintView.setTag(null);
        signTextView.setTag(null);
        protocolTextView.setTag(null);
        verCodeButton.setTag(null);
        clearVerCodeView.setTag(null);
        clearVerificationView.setTag(null);
        clearPasswordView.setTag(null);
        mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);

        passwordLayout.setTag(null);

        // Links the root view back to this binding. invalidateAll then schedules the first full
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, a bit that every mask in executeBindings contains, so this refreshes
            // all views and rewires all listeners.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including one set while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an undeclared variable id. A value of the wrong type fails the cast
        // with ClassCastException.
        if (com.dalrevex.sign_module.BindingIds.message == variableId) {
            setMessage((com.dalrevex.dj.sign.message.FragmentMessage) variable);
        } else if (com.dalrevex.sign_module.BindingIds.listener == variableId) {
            setListener((com.dalrevex.common_api.reward.base.IClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMessage(@Nullable com.dalrevex.dj.sign.message.FragmentMessage Message) {
        // Moves the property observer to the new message under local field id 0. A null message
        // only drops the old registration.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized (this) {
            // 0x1 is in every message mask, so a new message re-reads all eight properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalrevex.sign_module.BindingIds.message);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener Listener) {

        // The listener is not observed, so only replacing it through this setter schedules a
        // rebind.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.dalrevex.sign_module.BindingIds.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only local field registered. Other ids return false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return updateMessageDirty((com.dalrevex.dj.sign.message.FragmentMessage) object, fieldId);
        }
        return false;
    }

    /**
     * Gives each message property its own bit so a change touches one view. For example, a
     * verCodeText change sets 0x20; among the inner masks only 0x421 contains it, so only the code
     * button text is rewritten. _all sets 0x1, and an unknown property returns false without a
     * rebind.
     */
    private boolean updateMessageDirty(com.dalrevex.dj.sign.message.FragmentMessage MessageObj, int fieldId) {
        if (fieldId == com.dalrevex.sign_module.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.viewOneClearVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.viewTwoClearVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.verCodeEnable) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.verCodeText) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.layoutThreeVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.viewThreeClearVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.verSrcBitmap) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.canLogin) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults used when the message is null: visibilities stay 0, which equals View.VISIBLE,
        // text and bitmap stay null, and both enabled flags stay false. Every controlled view is
        // then shown and both buttons are disabled.
        int messageLayoutThreeVisible = 0;
        int messageViewOneClearVisible = 0;
        String messageVerCodeText = null;
        int messageViewThreeClearVisible = 0;
        Bitmap messageVerSrcBitmap = null;
        // Copies and clears the flags in one locked step, so bits set during the view updates are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrevex.dj.sign.message.FragmentMessage Message = mMessage;
        int messageViewTwoClearVisible = 0;
        boolean messageIsVerCodeEnable = false;
        boolean messageIsCanLogin = false;
        com.dalrevex.common_api.reward.base.IClickListener Listener = mListener;

        // 0x7fd leaves out only the listener bit 0x2, so a change to the listener alone skips
        // every message getter.
        if ((dirtyFlags & 0x7fdL) != 0) {


            // Each inner mask combines full rebind 0x400, message 0x1 and one property bit; here
            // that bit is 0x40, layoutThreeVisible.
            if (((dirtyFlags & 0x441L) != 0)) {
                if (Message != null) {
                    // read Message.layoutThreeVisible
                    messageLayoutThreeVisible = Message.getLayoutThreeVisible();
                }
            }
            if (((dirtyFlags & 0x405L) != 0)) {
                if (Message != null) {
                    // read Message.viewOneClearVisible
                    messageViewOneClearVisible = Message.getViewOneClearVisible();
                }
            }
            if (((dirtyFlags & 0x421L) != 0)) {
                if (Message != null) {
                    // read Message.verCodeText
                    messageVerCodeText = Message.getVerCodeText();
                }
            }
            if (((dirtyFlags & 0x481L) != 0)) {
                if (Message != null) {
                    // read Message.viewThreeClearVisible
                    messageViewThreeClearVisible = Message.getViewThreeClearVisible();
                }
            }
            if (((dirtyFlags & 0x501L) != 0)) {
                if (Message != null) {
                    // read Message.verSrcBitmap
                    messageVerSrcBitmap = Message.getVerSrcBitmap();
                }
            }
            if (((dirtyFlags & 0x409L) != 0)) {
                if (Message != null) {
                    // read Message.viewTwoClearVisible
                    messageViewTwoClearVisible = Message.getViewTwoClearVisible();
                }
            }
            if (((dirtyFlags & 0x411L) != 0)) {
                if (Message != null) {
                    // read Message.verCodeEnable
                    messageIsVerCodeEnable = Message.isVerCodeEnable();
                }
            }
            if (((dirtyFlags & 0x601L) != 0)) {
                if (Message != null) {
                    // read Message.canLogin
                    messageIsCanLogin = Message.isCanLogin();
                }
            }
        }
        SignVerificationBindingImpl.CheckedListener MessageProtocolCheckBoxAndroidxDatabindingInverseBindingListener
            = null;
        SignVerificationBindingImpl.ClickListener MessageClearMobileViewAndroidxDatabindingInverseBindingListener =
            null;

        // 0x402 means full rebind or listener replaced. A null listener leaves both wrappers null,
        // so the views lose their listeners.
        if ((dirtyFlags & 0x402L) != 0) {


            if (Listener != null) {
                // read Listener::onCheckedChanged
                if (mCheckedListener == null) {
                    mCheckedListener = new SignVerificationBindingImpl.CheckedListener();
                }
                // Swaps the delegate inside the shared wrapper, so views already holding it reach
                // the new listener immediately.
                MessageProtocolCheckBoxAndroidxDatabindingInverseBindingListener = mCheckedListener.bindListener(Listener);
            }

            if (Listener == null) {
                MessageClearMobileViewAndroidxDatabindingInverseBindingListener = null;
            } else {
                // read Listener::onClick
                if (mClickListener == null) {
                    mClickListener = new SignVerificationBindingImpl.ClickListener();
                }
                MessageClearMobileViewAndroidxDatabindingInverseBindingListener =
                    mClickListener.bindListener(Listener);
            }

        }

        // All ten click targets share one wrapper, so the listener has to branch on the View it
        // receives.
        if ((dirtyFlags & 0x402L) != 0) {

            countryTextView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            // Passing null as the inverse-binding listener means the check box state is never
            // written back into a variable.
            CompoundButtonBindingAdapter.setListeners(protocolCheckBox, MessageProtocolCheckBoxAndroidxDatabindingInverseBindingListener, (androidx.databinding.InverseBindingListener)
                null);
            loginButton.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            clearMobileView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            verCodeHintView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            signTextView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            protocolTextView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            verCodeButton.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            clearVerCodeView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            clearVerificationView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            clearPasswordView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
        }
        // Each update depends only on the local value read above for its own mask, so the order of
        // these blocks does not matter.
        if ((dirtyFlags & 0x601L) != 0) {

            loginButton.setEnabled(messageIsCanLogin);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            clearMobileView.setVisibility(messageViewOneClearVisible);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // verCodeEnable and verCodeText both target verCodeButton but have separate bits, so
            // changing one leaves the other alone.
            verCodeButton.setEnabled(messageIsVerCodeEnable);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // what it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(verCodeButton, messageVerCodeText);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Uses the Bitmap overload of FragmentMessage.setImageViewResource, and a null message
            // passes a null bitmap.
            com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(clearVerCodeView, messageVerSrcBitmap);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            clearVerificationView.setVisibility(messageViewThreeClearVisible);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // viewTwoClearVisible drives clearPasswordView, while viewThreeClearVisible above
            // drives clearVerificationView.
            clearPasswordView.setVisibility(messageViewTwoClearVisible);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            // layoutThreeVisible hides or shows the whole passwordLayout rather than a single
            // clear icon.
            passwordLayout.setVisibility(messageLayoutThreeVisible);
        }
    }

    // Listener Stub Implementations
    public static class CheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.dalrevex.common_api.reward.base.IClickListener listener;

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Has no null check on the delegate, because views receive this wrapper only after a
            // non-null listener is bound.
            listener.onCheckedChanged(arg0, arg1);
        }

        public CheckedListener bindListener(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.listener = value;
            // Returning null for a null value lets the caller hand the result straight to a view
            // and clear its listener.
            return value == null ? null : this;
        }
    }

    public static class ClickListener implements android.view.View.OnClickListener {
        private com.dalrevex.common_api.reward.base.IClickListener listener;

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked View unchanged, so the listener tells the ten sources apart by
            // that argument.
            listener.onClick(arg0);
        }

        public ClickListener bindListener(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): mMessage
        flag 1 (0x2L): mListener
    flag mapping end*/
}
