/*
 * Holds typed references to the views of a sign-in form, together with two bindable variables: a
 * message model and a click listener. The views include the account, mobile, password and SMS-code
 * inputs, their clear and eye icons, the mode texts, the login button, the protocol checkbox and
 * the footer texts. A subclass passes the view instances to the protected constructor, which
 * stores each one in its final field. The subclass also implements the two abstract setters. The
 * getters only return the protected fields that those setters fill.
 */
package com.dalrevex.sign_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Abstract base for a ViewDataBinding. It gives callers compile-time typed access to every bound
 * view, while the subclass decides how the message and listener reach the views.
 */
public abstract class FragmentMessageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat accountLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearAccountView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearMobileView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearPasswordView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearVerCodeView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mobileLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton loginButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView passwordModeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox protocolCheckBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView smsModeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mCountryCodeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mEditMobileView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mEditPassWordView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mEditVerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mEditVerificationView;
    @NonNull
    public final com.dalrevex.dj.business_api.view.GradientTextView verCodeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView verCodeImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView passwordEyeView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat passwordLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView showPasswordView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView protocolText;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat smsCodeLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView agreementText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView footerTipText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat bottomLayout;
    /**
     * This annotation applies to dividerView below despite the blank lines. Unlike the other
     * fields, that view is typed as plain View, so only View methods are available without a cast.
     */
    @NonNull


    public final View dividerView;

    @Bindable
    protected com.dalrevex.dj.sign.message.FragmentMessage message;
    /**
     * Holds the last listener passed to setListener. It stays null until a subclass stores one.
     */
    @Bindable
    protected com.dalrevex.common_api.reward.base.IClickListener listener;

    /**
     * The parameter order differs from the field declaration order. A subclass must pass the views
     * in this parameter order. Many parameters share a type, so swapped arguments still compile
     * but bind the wrong view. _localFieldCount tells ViewDataBinding how many observable objects
     * this binding registers.
     */
    protected FragmentMessageBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat accountLayout
        , androidx.appcompat.widget.AppCompatCheckBox protocolCheckBox
        , androidx.appcompat.widget.LinearLayoutCompat mobileLayout
        , androidx.appcompat.widget.AppCompatTextView mCountryCodeView
        , androidx.appcompat.widget.AppCompatEditText mEditMobileView
        , androidx.appcompat.widget.AppCompatEditText mEditPassWordView
        , androidx.appcompat.widget.AppCompatEditText mEditVerView
        , androidx.appcompat.widget.AppCompatEditText mEditVerificationView
        , androidx.appcompat.widget.AppCompatImageView clearMobileView
        , androidx.appcompat.widget.AppCompatImageView clearVerCodeView
        , androidx.appcompat.widget.AppCompatImageView clearPasswordView
        , androidx.appcompat.widget.AppCompatTextView passwordModeText
        , androidx.appcompat.widget.AppCompatTextView smsModeText
        , androidx.appcompat.widget.AppCompatButton loginButton
        , com.dalrevex.dj.business_api.view.GradientTextView verCodeButton
        , androidx.appcompat.widget.AppCompatImageView showPasswordView
        , androidx.appcompat.widget.AppCompatTextView protocolText
        , androidx.appcompat.widget.AppCompatImageView verCodeImage
        , androidx.appcompat.widget.AppCompatImageView clearAccountView
        , androidx.appcompat.widget.AppCompatImageView passwordEyeView
        , androidx.appcompat.widget.LinearLayoutCompat smsCodeLayout
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.appcompat.widget.LinearLayoutCompat passwordLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView agreementText
        , androidx.appcompat.widget.AppCompatTextView footerText
        , androidx.appcompat.widget.AppCompatTextView footerTipText
        , androidx.appcompat.widget.LinearLayoutCompat bottomLayout
        , View dividerView
    ) {
        // Must run before the field assignments, since Java requires the super call first. It ties
        // the binding to the root view and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.protocolCheckBox = protocolCheckBox;
        this.mobileLayout = mobileLayout;
        this.mCountryCodeView = mCountryCodeView;
        this.mEditMobileView = mEditMobileView;
        this.mEditPassWordView = mEditPassWordView;
        this.mEditVerView = mEditVerView;
        this.mEditVerificationView = mEditVerificationView;
        this.clearMobileView = clearMobileView;
        this.clearVerCodeView = clearVerCodeView;
        this.clearPasswordView = clearPasswordView;
        this.passwordModeText = passwordModeText;
        this.smsModeText = smsModeText;
        this.loginButton = loginButton;
        this.verCodeButton = verCodeButton;
        this.showPasswordView = showPasswordView;
        this.protocolText = protocolText;
        this.verCodeImage = verCodeImage;
        this.clearAccountView = clearAccountView;
        this.passwordEyeView = passwordEyeView;
        this.smsCodeLayout = smsCodeLayout;
        this.rootLayout = rootLayout;
        this.passwordLayout = passwordLayout;
        this.titleText = titleText;
        this.agreementText = agreementText;
        this.footerText = footerText;
        this.footerTipText = footerTipText;
        this.bottomLayout = bottomLayout;
        this.dividerView = dividerView;
    }
    /**
     * Left to the subclass, which decides how a new listener is wired to the views.
     */
    public abstract void setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener listener);

    /**
     * Left to the subclass, which decides how the model is observed and when views are refreshed.
     */
    public abstract void setMessage(@Nullable com.dalrevex.dj.sign.message.FragmentMessage message);

    /**
     * Returns null until a subclass has stored a model.
     */
    @Nullable
    public com.dalrevex.dj.sign.message.FragmentMessage getMessage() {
        return message;
    }

    @Nullable
    public com.dalrevex.common_api.reward.base.IClickListener getListener() {
        return listener;
    }
}
