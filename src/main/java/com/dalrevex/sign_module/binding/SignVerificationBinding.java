package com.dalrevex.sign_module.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * Holds the views of the verification layout and its two bound variables. The subclass resolves
 * the views and applies the bindings.
 */
public abstract class SignVerificationBinding extends androidx.databinding.ViewDataBinding{

    /**
     * Assign this only through setMessage, which also moves observation and schedules a rebind. A
     * direct write does neither.
     */
    @Bindable
    protected com.dalrevex.dj.sign.message.FragmentMessage mMessage;
    @Bindable
    protected com.dalrevex.common_api.reward.base.IClickListener mListener;

    /**
     * _localFieldCount is the number of observed objects; the implementation passes 1, for the
     * message. Views are matched by position, and many share a type, so reordered arguments still
     * compile but fill the wrong fields.
     */
    protected SignVerificationBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat accountLayout
        , androidx.appcompat.widget.AppCompatTextView countryTextView
        , androidx.appcompat.widget.AppCompatCheckBox protocolCheckBox
        , androidx.appcompat.widget.AppCompatTextView titleTextView
        , androidx.appcompat.widget.AppCompatEditText mobileEditView
        , androidx.appcompat.widget.AppCompatEditText passwordEditView
        , androidx.appcompat.widget.AppCompatEditText verCodeEditView
        , androidx.appcompat.widget.AppCompatButton loginButton
        , androidx.appcompat.widget.AppCompatImageView clearMobileView
        , androidx.appcompat.widget.AppCompatTextView verCodeHintView
        , androidx.appcompat.widget.AppCompatTextView signTextView
        , androidx.appcompat.widget.AppCompatTextView protocolTextView
        , com.dalrevex.dj.business_api.view.GradientTextView verCodeButton
        , androidx.appcompat.widget.AppCompatImageView clearVerCodeView
        , androidx.appcompat.widget.AppCompatImageView clearVerificationView
        , androidx.appcompat.widget.AppCompatImageView clearPasswordView
        , androidx.appcompat.widget.LinearLayoutCompat checkLayout
        , androidx.constraintlayout.widget.ConstraintLayout signConstraintLayout
        , android.widget.LinearLayout signLinearLayout
        , androidx.appcompat.widget.AppCompatTextView textViewFirst
        , androidx.appcompat.widget.AppCompatTextView textViewSecond
        , androidx.appcompat.widget.AppCompatTextView textViewThird
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.LinearLayoutCompat passwordLayout
        , android.view.View viewDivider
    ) {
        // Each view field is final and set once here. Its @NonNull holds only if the caller passes
        // a non-null view.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.countryTextView = countryTextView;
        this.protocolCheckBox = protocolCheckBox;
        this.titleTextView = titleTextView;
        this.mobileEditView = mobileEditView;
        this.passwordEditView = passwordEditView;
        this.verCodeEditView = verCodeEditView;
        this.loginButton = loginButton;
        this.clearMobileView = clearMobileView;
        this.verCodeHintView = verCodeHintView;
        this.signTextView = signTextView;
        this.protocolTextView = protocolTextView;
        this.verCodeButton = verCodeButton;
        this.clearVerCodeView = clearVerCodeView;
        this.clearVerificationView = clearVerificationView;
        this.clearPasswordView = clearPasswordView;
        this.checkLayout = checkLayout;
        this.signConstraintLayout = signConstraintLayout;
        this.signLinearLayout = signLinearLayout;
        this.textViewFirst = textViewFirst;
        this.textViewSecond = textViewSecond;
        this.textViewThird = textViewThird;
        this.titleView = titleView;
        this.passwordLayout = passwordLayout;
        this.viewDivider = viewDivider;
    }
    /**
     * Implementations re-register observation on the new message, or stop observing when it is
     * null, then schedule a rebind.
     */
    public abstract void setMessage(@Nullable com.dalrevex.dj.sign.message.FragmentMessage Message);

    /**
     * A null listener removes the click and checked-change handlers on the next bind.
     */
    public abstract void setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener Listener);

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat accountLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countryTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox protocolCheckBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mobileEditView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText passwordEditView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText verCodeEditView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton loginButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearMobileView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView verCodeHintView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView signTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView protocolTextView;
    @NonNull
    public final com.dalrevex.dj.business_api.view.GradientTextView verCodeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearVerCodeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearVerificationView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearPasswordView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat checkLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout signConstraintLayout;
    @NonNull
    public final android.widget.LinearLayout signLinearLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFirst;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSecond;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewThird;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat passwordLayout;
    @NonNull
    public final android.view.View viewDivider;
}
