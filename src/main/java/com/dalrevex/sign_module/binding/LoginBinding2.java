/*
 * Holds the views of a login screen (account and password fields with clear icons, a protocol
 * check box, login, register, forgot and other-login entries, and titles) plus two bindable
 * variables, a FragmentMessage and an IClickListener. The constructor hands the binding component,
 * root and local-field count to ViewDataBinding, then stores each view once in a final field. The
 * variables work differently: the getters only read protected fields that stay null until a
 * subclass assigns them, and the abstract setters leave that subclass to decide how a new message
 * or listener reaches the views.
 */
package com.dalrevex.sign_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.sign.message.FragmentMessage;

/**
 * Binding of sign_fragment_crm (the CRM tab), as the data-binding compiler would have made it;
 * SignAccountBindingImpl fills it.
 */
public abstract class LoginBinding2 extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat accountLayout;
    @NonNull
    public final AppCompatImageView clearMobileView;
    @NonNull
    public final AppCompatCheckBox protocolCheckBox;
    @NonNull
    public final LinearLayoutCompat checkLayout;
    @NonNull
    public final AppCompatEditText mEditAccountView;
    @NonNull
    public final AppCompatEditText mEditPassWordView;
    @NonNull
    public final AppCompatImageView clearPasswordView;
    @NonNull
    public final AppCompatTextView forgotTextView;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final AppCompatImageView clearAccountView;
    @NonNull
    public final AppCompatTextView registerTextView;
    @NonNull
    public final AppCompatTextView otherLoginView;
    @NonNull
    public final LinearLayoutCompat passwordLayout;
    @NonNull
    public final ConstraintLayout protocol;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final AppCompatTextView textView3;
    @NonNull
    public final AppCompatTextView textView4;
    @NonNull
    public final AppCompatTextView title;
    @Bindable
    protected FragmentMessage mMessage;
    /**
     * Same arrangement as mMessage: it is null until a subclass stores a listener, and getListener
     * returns whatever was stored last.
     */
    @Bindable
    protected IClickListener mListener;

    /**
     * The caller must pass views that belong to _root, because the fields are never looked up
     * again. _localFieldCount tells ViewDataBinding how many observable local fields it will
     * track.
     */
    protected LoginBinding2(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                            LinearLayoutCompat accountLayout, AppCompatImageView clearMobileView,
                            AppCompatCheckBox protocolCheckBox, LinearLayoutCompat checkLayout,
                            AppCompatEditText mEditAccountView, AppCompatEditText mEditPassWordView,
                            AppCompatImageView clearPasswordView, AppCompatTextView forgotTextView,
                            AppCompatButton loginButton, AppCompatImageView clearAccountView,
                            AppCompatTextView registerTextView, AppCompatTextView otherLoginView,
                            LinearLayoutCompat passwordLayout, ConstraintLayout protocol, AppCompatTextView textView,
                            AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView title) {
        // The call to super must come first, so ViewDataBinding holds the root and component
        // before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.clearMobileView = clearMobileView;
        this.protocolCheckBox = protocolCheckBox;
        this.checkLayout = checkLayout;
        this.mEditAccountView = mEditAccountView;
        this.mEditPassWordView = mEditPassWordView;
        this.clearPasswordView = clearPasswordView;
        this.forgotTextView = forgotTextView;
        this.loginButton = loginButton;
        this.clearAccountView = clearAccountView;
        this.registerTextView = registerTextView;
        this.otherLoginView = otherLoginView;
        this.passwordLayout = passwordLayout;
        this.protocol = protocol;
        this.textView = textView;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.title = title;
    }

    /**
     * Returns null until a subclass has stored a message.
     */
    @Nullable
    public FragmentMessage getMessage() {
        return mMessage;
    }

    @Nullable
    public IClickListener getListener() {
        return mListener;
    }

    /**
     * Abstract so the subclass controls both the stored value and the view refresh; getMessage
     * sees only what that subclass puts in mMessage.
     */
    public abstract void setMessage(@Nullable FragmentMessage message);

    public abstract void setListener(@Nullable IClickListener listener);
}
