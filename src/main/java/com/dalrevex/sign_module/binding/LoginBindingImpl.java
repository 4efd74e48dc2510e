/*
 * Concrete login binding that turns FragmentMessage properties into view state and routes taps and
 * checkbox changes to an IClickListener. Setters and observable callbacks only OR bits into
 * dirtyFlags under a lock and request a rebind. executeBindings later snapshots and clears those
 * bits, calls only the message getters whose bits are set, and pushes the results to views. Each
 * view update is gated by a mask that combines its own property bit, the whole-message bit and the
 * invalidate-all bit, so a change to one property touches only its view. The listener wrappers are
 * created once and re-pointed at the current IClickListener.
 */
package com.dalrevex.sign_module.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.GradientTextView;
import com.dalrevex.dj.sign.message.FragmentMessage;
import com.dalrevex.sign_module.R;
import com.dalrevex.sign_module.BindingIds;

public class LoginBindingImpl extends LoginBinding {

    /**
     * Null because the layout has no included sub-bindings for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Maps ids of views that carry an id but no binding expression to slots 13 to 24 of the
        // array mapBindings fills. Lower slots come from the layout's binding tags, which the
        // constructor clears afterwards.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 13);
        viewIdMap.put(R.id.accountLayout, 14);
        viewIdMap.put(R.id.mCountryCodeView, 15);
        viewIdMap.put(R.id.view, 16);
        viewIdMap.put(R.id.mEditMobileView, 17);
        viewIdMap.put(R.id.passwordLayout, 18);
        viewIdMap.put(R.id.mEditVerificationView, 19);
        viewIdMap.put(R.id.mEditVerView, 20);
        viewIdMap.put(R.id.protocol, 21);
        viewIdMap.put(R.id.textView, 22);
        viewIdMap.put(R.id.textView3, 23);
        viewIdMap.put(R.id.textView4, 24);
    }

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Both wrappers are created lazily the first time a non-null click listener is bound. Later
     * passes reuse them and only swap their target.
     */
    private CheckedChangeListener checkedListener;
    private ClickListener clickHandler;
    // Bit 0: message, bit 1: click listener, bits 2-9: message properties, bit 10: invalidate all.
    private long dirtyFlags;

    /**
     * mapBindings walks root and fills a 25-slot array. The size must exceed every index the
     * private constructor reads, the highest being 24.
     */
    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25,
                includedLayouts, viewIdMap));
    }

    /**
     * Each slot is cast to the type the base constructor expects, so a view placed in a slot of
     * another type throws ClassCastException here. The local field count of 1 reserves slot 0,
     * which setMessage observes through updateRegistration(0, ...).
     */
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayoutCompat) bindings[14]
                , (AppCompatCheckBox) bindings[9]
                , (AppCompatTextView) bindings[15]
                , (AppCompatEditText) bindings[17]
                , (AppCompatEditText) bindings[20]
                , (AppCompatEditText) bindings[19]
                , (AppCompatTextView) bindings[8]
                , (AppCompatButton) bindings[12]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[10]
                , (GradientTextView) bindings[4]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (LinearLayoutCompat) bindings[18]
                , (ConstraintLayout) bindings[21]
                , (AppCompatTextView) bindings[22]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[24]
                , (AppCompatTextView) bindings[13]
                , (LinearLayoutCompat) bindings[5]
                , (View) bindings[16]
        );
        // Marks everything pending until invalidateAll below narrows the flags to the
        // invalidate-all bit.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        this.protocolCheckBox.setTag((Object) null);
        this.sendCodeText.setTag((Object) null);
        this.loginButton.setTag((Object) null);
        this.clearMobileView.setTag((Object) null);
        this.mobileLoginText.setTag((Object) null);
        this.passwordLoginText.setTag((Object) null);
        this.verCodeView.setTag((Object) null);
        this.clearVerCodeView.setTag((Object) null);
        this.verCodeImage.setTag((Object) null);
        this.clearPasswordView.setTag((Object) null);
        this.clearVerificationView.setTag((Object) null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag((Object) null);
        this.verCodeLayout.setTag((Object) null);
        // Links root to this binding so the binding can later be looked up from the view.
        this.setRootTag(root);
        // Ensures the first executeBindings sets every view, because bit 1024 is part of every
        // mask there.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, since 1024 alone already selects every update
            // the other bits could ask for.
            this.dirtyFlags = 1024L;
        }

        // Schedules executeBindings instead of running it at once, so several setter calls in a
        // row share one pass.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings has work. The lock matters because setters may
            // change the flags from another thread.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Generic entry point keyed by BindingIds. It returns false for an id this layout does not
        // declare and true once the matching setter has run. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BindingIds.message == variableId) {
            this.setMessage((FragmentMessage) variable);
        } else {
            if (BindingIds.clickListener != variableId) {
                return false;
            }

            this.setClickListener((IClickListener) variable);
        }

        return true;
    }

    @Override
    public void setMessage(@Nullable FragmentMessage Message) {
        // Moves the observer in local slot 0 to this object, so property changes on the new
        // message reach onFieldChange with localFieldId 0.
        this.updateRegistration(0, Message);
        this.message = Message;
        synchronized (this) {
            // Bit 0 is in every message mask, so replacing the message refreshes all
            // message-driven views, not just one.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BindingIds.message);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable IClickListener ClickListener) {
        // The listener is not observable, so only the reference change is tracked, through bit 1
        // (value 2).
        this.clickListener = ClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.updateMessageFlags((FragmentMessage) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Maps a changed property id to its dirty bit. _all sets bit 0, as a new message would, and an
     * unknown id returns false so no rebind follows. Example: a verCodeText change sets 32, and 32
     * & 1057 is nonzero only at the verCodeView text step.
     */
    private boolean updateMessageFlags(FragmentMessage Message, int fieldId) {
        if (fieldId == BindingIds._all) {

            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == BindingIds.viewOneClearVisible) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == BindingIds.viewTwoClearVisible) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == BindingIds.verCodeEnable) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == BindingIds.verCodeText) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == BindingIds.layoutThreeVisible) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == BindingIds.viewThreeClearVisible) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
                return true;
            }
        } else if (fieldId == BindingIds.verSrcBitmap) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
                return true;
            }
        } else if (fieldId == BindingIds.canLogin) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // triggers another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once into locals so the whole pass works from one message and one listener.
        FragmentMessage Message = this.message;
        IClickListener listener = this.clickListener;

        // Defaults used when the message is null or its bit is clear. 0 equals View.VISIBLE, so
        // with a null message the clear icons and code layout show, both enable flags are false,
        // and the text and bitmap are null.
        int viewOneClearVisible = 0;
        int layoutThreeVisible = 0;
        boolean isCanLogin = false;
        String verCodeText = null;
        int viewThreeClearVisible = 0;
        Bitmap mVerSrcBitmap = null;
        int viewTwoClearVisible = 0;
        boolean verCodeEnable = false;

        // 2045 covers every bit except 1. A change to the listener alone therefore skips all
        // message getters.
        if ((dirtyFlags & 2045L) != 0L) {
            // Each getter is guarded by its property bit plus bits 0 and 10; for example, 1089 =
            // 1024 + 64 + 1.
            if ((dirtyFlags & 1089L) != 0L && Message != null) {
                layoutThreeVisible = Message.getLayoutThreeVisible();
            }

            if ((dirtyFlags & 1029L) != 0L && Message != null) {
                viewOneClearVisible = Message.getViewOneClearVisible();
            }

            if ((dirtyFlags & 1057L) != 0L && Message != null) {
                verCodeText = Message.getVerCodeText();
            }

            if ((dirtyFlags & 1153L) != 0L && Message != null) {
                viewThreeClearVisible = Message.getViewThreeClearVisible();
            }

            if ((dirtyFlags & 1281L) != 0L && Message != null) {
                mVerSrcBitmap = Message.getVerSrcBitmap();
            }

            if ((dirtyFlags & 1033L) != 0L && Message != null) {
                viewTwoClearVisible = Message.getViewTwoClearVisible();
            }

            if ((dirtyFlags & 1041L) != 0L && Message != null) {
                verCodeEnable = Message.isVerCodeEnable();
            }

            if ((dirtyFlags & 1537L) != 0L && Message != null) {
                isCanLogin = Message.isCanLogin();
            }
        }

        CheckedChangeListener checkedListenerValue = null;
        ClickListener clickHandlerValue = null;
        // 1026 = 1024 + 2, so this runs only after a listener change or an invalidate-all. With a
        // null listener the wrappers are left as they are and both values stay null.
        if ((dirtyFlags & 1026L) != 0L && listener != null) {
            CheckedChangeListener checkedValue = this.checkedListener;
            if (checkedValue == null) {
                checkedValue = new LoginBindingImpl.CheckedChangeListener();
                this.checkedListener = checkedValue;
            }

            // setListener returns the wrapper itself because listener is non-null here.
            checkedListenerValue = checkedValue.setListener(listener);
            ClickListener clickValue = this.clickHandler;
            if (clickValue == null) {
                clickValue = new LoginBindingImpl.ClickListener();
                this.clickHandler = clickValue;
            }

            clickHandlerValue = clickValue.setListener(listener);
        }

        // Runs even when the listener is null, so every view then gets a null listener and drops
        // the old one.
        if ((dirtyFlags & 1026L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.protocolCheckBox, checkedListenerValue, (InverseBindingListener) null);
            this.sendCodeText.setOnClickListener(clickHandlerValue);
            this.loginButton.setOnClickListener(clickHandlerValue);
            this.clearMobileView.setOnClickListener(clickHandlerValue);
            this.mobileLoginText.setOnClickListener(clickHandlerValue);
            this.passwordLoginText.setOnClickListener(clickHandlerValue);
            this.verCodeView.setOnClickListener(clickHandlerValue);
            this.clearVerCodeView.setOnClickListener(clickHandlerValue);
            this.verCodeImage.setOnClickListener(clickHandlerValue);
            this.clearPasswordView.setOnClickListener(clickHandlerValue);
            this.clearVerificationView.setOnClickListener(clickHandlerValue);
        }

        // Each write uses the same mask as its read above, so the value is the fresh one. Example:
        // flags 512 from a canLogin change pass only this mask and the bit-0 and bit-10 ones,
        // leaving the other views untouched.
        if ((dirtyFlags & 1537L) != 0L) {
            this.loginButton.setEnabled(isCanLogin);
        }

        if ((dirtyFlags & 1029L) != 0L) {
            this.clearMobileView.setVisibility(viewOneClearVisible);
        }

        if ((dirtyFlags & 1041L) != 0L) {
            this.verCodeView.setEnabled(verCodeEnable);
        }

        if ((dirtyFlags & 1057L) != 0L) {
            TextViewBindingAdapter.setText(this.verCodeView, verCodeText);
        }

        if ((dirtyFlags & 1281L) != 0L) {
            // The bitmap goes through a static method on FragmentMessage rather than straight to
            // the image view.
            FragmentMessage.setImageViewResource(this.verCodeImage, mVerSrcBitmap);
        }

        if ((dirtyFlags & 1153L) != 0L) {
            this.clearPasswordView.setVisibility(viewThreeClearVisible);
        }

        if ((dirtyFlags & 1033L) != 0L) {
            this.clearVerificationView.setVisibility(viewTwoClearVisible);
        }

        if ((dirtyFlags & 1089L) != 0L) {
            this.verCodeLayout.setVisibility(layoutThreeVisible);
        }

    }

    /**
     * A single instance serves every clickable view in the layout. The tapped View is passed
     * through unchanged as the only cue to which view it was.
     */
    public static class ClickListener implements android.view.View.OnClickListener {
        private IClickListener listener;

        /**
         * Returning null for a null listener lets the caller clear view listeners with the same
         * call that sets them.
         */
        public LoginBindingImpl.ClickListener setListener(IClickListener listener1) {
            this.listener = listener1;
            return listener1 == null ? null : this;
        }

        @Override
        public void onClick(View isAgree) {
            // Relies on listener having been set; executeBindings attaches this wrapper only after
            // setListener with a non-null value.
            this.listener.onClick(isAgree);
        }
    }

    /**
     * Routes protocolCheckBox changes to the same IClickListener's onCheckedChanged, passing the
     * button and its new state through.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private IClickListener listener;

        public LoginBindingImpl.CheckedChangeListener setListener(IClickListener listener1) {
            this.listener = listener1;
            return listener1 == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton isAgree, boolean imageView) {
            this.listener.onCheckedChanged(isAgree, imageView);
        }
    }
}
