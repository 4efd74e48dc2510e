/*
 * Binds an account-and-password sign-in layout to two variables: an observable FragmentMessage and
 * an IClickListener. Setters and onFieldChange only set bits in mDirtyFlags under a lock and ask
 * for a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * bits are set. Message properties drive the visibility of clearMobileView and checkLayout, the
 * icon on clearPasswordView and whether loginButton is enabled. The listener is wrapped once in
 * reusable adapters and attached to seven clickable views and the protocol check box, while the
 * view fields, mMessage and mListener are inherited from LoginBinding2.
 */
package com.dalrevex.sign_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dalrevex.sign_module.R;

public class SignAccountBindingImpl extends LoginBinding2 {

    /**
     * There are no included sub-layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that take part in no expression to fixed slots 10 to 18 of the bindings
     * array. mapBindings fills slots 1 to 9 with tagged views and slot 0 with the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.accountLayout, 11);
        sViewsWithIds.put(R.id.mEditAccountView, 12);
        sViewsWithIds.put(R.id.passwordLayout, 13);
        sViewsWithIds.put(R.id.mEditPassWordView, 14);
        sViewsWithIds.put(R.id.protocol, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.textView3, 17);
        sViewsWithIds.put(R.id.textView4, 18);
    }

    /**
     * Root view taken from slot 0. It is kept only so its tag can be cleared, because no
     * expression binds to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    // we initialize each binding listener implementation only once and reuse.
    private CheckedListener mCheckedListener;
    /**
     * One instance of this wrapper serves all seven click targets, so there is a single delegate
     * for every click.
     */
    private ClickListener mClickListener;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x40. Bit
     * 0x1 means the message was replaced and 0x2 the listener. Bits 0x4 to 0x20 each mark one
     * message property, in the order used by updateMessageDirty, and 0x40 requests a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for a 19-slot array: the root, nine tagged views and the nine id-only views
     * listed in sViewsWithIds. The count must exceed the highest slot used, 18.
     */
    public SignAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent,
            root, mapBindings(bindingComponent,
            root, 19, sIncludes, sViewsWithIds));
    }

    private SignAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root, Object[] bindings) {
        // The 1 is the local field count, covering the message that setMessage registers under
        // local field id 0. Each slot is cast to the type the superclass expects, so a view whose
        // layout type differs fails here with ClassCastException.
        super(bindingComponent,
            root, 1
            , (LinearLayoutCompat) bindings[11]
            /*accountLayout*/, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            /*clearMobileView*/, (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            /*protocolCheckBox*/
            , (LinearLayoutCompat) bindings[2]
            /*checkLayout*/
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            /*mEditAccountView*/
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            /*mEditPassWordView*/
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            /*clearPasswordView*/, (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            /*forgotTextView*/, (androidx.appcompat.widget.AppCompatButton) bindings[9]
            /*loginButton*/
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            /*clearAccountView*/, (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            /*registerTextView*/, (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            /*otherLoginView*/, (LinearLayoutCompat) bindings[13]
            /*passwordLayout*/
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            /*protocol*/, (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            /*textView*/, (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            /*textView3*/, (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            /*textView4*/, (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            /*title*/);


        // Clears the tags mapBindings used to locate the bound views, which frees those tags once
        // mapping is done.
        clearMobileView.setTag(null);
        protocolCheckBox.setTag(null);

        checkLayout.setTag(null);

        clearPasswordView.setTag(null);
        forgotTextView.setTag(null);

        loginButton.setTag(null);

        clearAccountView.setTag(null);

        registerTextView.setTag(null);

        otherLoginView.setTag(null);

        mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);

        // Links the root view back to this binding. invalidateAll runs after that to schedule the
        // first pass, so every view gets its initial state.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone is inside every mask in executeBindings
            // and so refreshes all views and rewires all listeners.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including one set by a setter while a pass is
            // running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare. A value of the wrong type fails
        // the cast with ClassCastException.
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
        // Moves the change observer from the previous message to the new one under local field id
        // 0. Passing null just drops the old registration.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized (this) {
            // Bit 0x1 is in every message mask, so replacing the message re-reads all four
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dalrevex.sign_module.BindingIds.message);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener Listener) {

        // The listener is not registered for changes; only replacing it through this setter causes
        // a rebind.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.dalrevex.sign_module.BindingIds.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the message, is ever registered. Any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return updateMessageDirty((com.dalrevex.dj.sign.message.FragmentMessage) object, fieldId);
        }
        return false;
    }

    /**
     * Gives each message property its own bit so that a change refreshes one view. For example, a
     * canLogin change sets 0x20; among the inner masks only 0x61 contains it, so only
     * loginButton's enabled state is rewritten. _all sets 0x1, and an unknown property returns
     * false with no rebind.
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
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.viewTwoLayoutVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.srcId) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == com.dalrevex.sign_module.BindingIds.canLogin) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change made while views are being
        // updated then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the message is null: 0, which equals View.VISIBLE, for the
        // visibilities, 0 for the icon and false for canLogin. A null message therefore shows both
        // views and disables login.
        int messageViewOneClearVisible = 0;
        com.dalrevex.dj.sign.message.FragmentMessage Message = mMessage;
        int viewTwoLayoutVisible = 0;
        boolean messageIsCanLogin = false;
        int messageSrcId = 0;
        com.dalrevex.common_api.reward.base.IClickListener Listener = mListener;

        // 0x7d is every bit except the listener bit 0x2, so a change to the listener alone skips
        // all message reads.
        if ((dirtyFlags & 0x7dL) != 0) {


            // 0x45 means full rebind, message replaced or viewOneClearVisible changed. The next
            // three masks follow the same pattern with their own property bit.
            if (((dirtyFlags & 0x45L) != 0)) {
                if (Message != null) {
                    // read Message.viewOneClearVisible
                    messageViewOneClearVisible = Message.getViewOneClearVisible();
                }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                if (Message != null) {
                    // read Message.canLogin
                    messageIsCanLogin = Message.isCanLogin();
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                if (Message != null) {
                    // read Message.viewTwoLayoutVisible
                    viewTwoLayoutVisible = Message.getViewTwoLayoutVisible();
                }
            }
            if (((dirtyFlags & 0x51L) != 0)) {
                if (Message != null) {
                    // read Message.srcId
                    messageSrcId = Message.getSrcId();
                }
            }
        }
        SignAccountBindingImpl.CheckedListener MessageProtocolCheckBoxAndroidxDatabindingInverseBindingListener = null;
        SignAccountBindingImpl.ClickListener MessageClearMobileViewAndroidxDatabindingInverseBindingListener = null;

        // 0x42 means full rebind or listener replaced. A null listener leaves both wrappers null,
        // which removes the listeners from the views below.
        if ((dirtyFlags & 0x42L) != 0) {


            if (Listener != null) {
                // read Listener::onCheckedChanged
                if (mCheckedListener == null) {
                    mCheckedListener = new SignAccountBindingImpl.CheckedListener();
                }
                // bindListener swaps the delegate inside the shared wrapper, so views that already
                // hold this wrapper call the new listener at once.
                MessageProtocolCheckBoxAndroidxDatabindingInverseBindingListener = mCheckedListener.bindListener(Listener);
            }

            if (Listener == null) {
                MessageClearMobileViewAndroidxDatabindingInverseBindingListener = null;
            } else {
                // read Listener::onClick
                if (mClickListener == null) {
                    mClickListener = new SignAccountBindingImpl.ClickListener();
                }
                MessageClearMobileViewAndroidxDatabindingInverseBindingListener =
                    mClickListener.bindListener(Listener);
            }

        }

        // Every click target gets the same wrapper, so the listener must tell the views apart by
        // the View it receives.
        if ((dirtyFlags & 0x42L) != 0) {
            clearMobileView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            // Passes null as the inverse-binding listener, so the check box state is never written
            // back into a variable.
            CompoundButtonBindingAdapter.setListeners(protocolCheckBox, MessageProtocolCheckBoxAndroidxDatabindingInverseBindingListener, (androidx.databinding.InverseBindingListener)
                null);
            clearPasswordView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            forgotTextView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            loginButton.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            clearAccountView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            registerTextView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
            otherLoginView.setOnClickListener(MessageClearMobileViewAndroidxDatabindingInverseBindingListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            clearMobileView.setVisibility(messageViewOneClearVisible);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            checkLayout.setVisibility(viewTwoLayoutVisible);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The icon is applied through a static method on FragmentMessage that takes the int
            // srcId.
            com.dalrevex.dj.sign.message.FragmentMessage.setImageViewResource(clearPasswordView, messageSrcId);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            loginButton.setEnabled(messageIsCanLogin);
        }
    }

    // Listener Stub Implementations
    public static class CheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
        private com.dalrevex.common_api.reward.base.IClickListener listener;

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Has no null check on the delegate. The binding hands this wrapper to views only
            // after binding a non-null listener.
            listener.onCheckedChanged(arg0, arg1);
        }

        public CheckedListener bindListener(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.listener = value;
            // Returning null for a null value lets the caller pass the result straight to a view,
            // which clears that view's listener.
            return value == null ? null : this;
        }
    }

    public static class ClickListener implements android.view.View.OnClickListener {
        private com.dalrevex.common_api.reward.base.IClickListener listener;

        @Override
        public void onClick(android.view.View arg0) {
            // Same forwarding as CheckedListener, but for clicks. The delegate is non-null
            // whenever a view holds this wrapper.
            listener.onClick(arg0);
        }

        public ClickListener bindListener(com.dalrevex.common_api.reward.base.IClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): Message
        flag 1 (0x2L): Listener
    flag mapping end*/
}
