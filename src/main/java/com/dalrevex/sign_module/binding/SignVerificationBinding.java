/*
 * Declares the view references and the two bindable variables for a verification-code sign-in
 * layout, and leaves dirty tracking and view updates to a subclass. The protected constructor
 * receives each view already found and cast by the subclass, stores it in a public final field,
 * and passes the root and the observed-field count on to ViewDataBinding. mMessage and mListener
 * are filled by the subclass setters and read back through the getters.
 */
package com.dalrevex.sign_module.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SignVerificationBinding extends androidx.databinding.ViewDataBinding{

    /**
     * Current message, or null before setMessage is called or after it is given null. The subclass
     * reads it at the start of each binding pass.
     */
    @Bindable
    protected com.dalrevex.dj.sign.message.FragmentMessage mMessage;
    /**
     * Listener whose callbacks the subclass forwards from view events. While this is null, the
     * bound views carry no listeners.
     */
    @Bindable
    protected com.dalrevex.common_api.reward.base.IClickListener mListener;

    /**
     * Parameters arrive in the order the subclass casts them from its bindings array, so adding or
     * reordering a view means changing both constructors together. _localFieldCount sizes
     * ViewDataBinding's table of observed fields and must exceed every local field id the subclass
     * registers.
     */
    protected SignVerificationBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.LinearLayoutCompat accountLayout
        , androidx.appcompat.widget.AppCompatTextView countryTextView
        , androidx.appcompat.widget.AppCompatCheckBox protocolCheckBox
        , androidx.appcompat.widget.AppCompatTextView mCountryCodeView
        , androidx.appcompat.widget.AppCompatEditText mEditMobileView
        , androidx.appcompat.widget.AppCompatEditText mEditVerView
        , androidx.appcompat.widget.AppCompatEditText mEditVerificationView
        , androidx.appcompat.widget.AppCompatButton loginButton
        , androidx.appcompat.widget.AppCompatImageView clearMobileView
        , androidx.appcompat.widget.AppCompatTextView verCodeHintView
        , androidx.appcompat.widget.AppCompatTextView signTextView
        , androidx.appcompat.widget.AppCompatTextView protocolTextView
        , com.dalrevex.dj.business_api.view.GradientTextView verCodeButton
        , androidx.appcompat.widget.AppCompatImageView clearVerCodeView
        , androidx.appcompat.widget.AppCompatImageView clearVerificationView
        , androidx.appcompat.widget.AppCompatImageView clearPasswordView
        , androidx.appcompat.widget.LinearLayoutCompat passwordLayout
        , androidx.constraintlayout.widget.ConstraintLayout protocol
        , android.widget.LinearLayout sign_linearlayout
        , androidx.appcompat.widget.AppCompatTextView textView
        , androidx.appcompat.widget.AppCompatTextView textView3
        , androidx.appcompat.widget.AppCompatTextView textView4
        , androidx.appcompat.widget.AppCompatTextView title
        , androidx.appcompat.widget.LinearLayoutCompat checkLayout
        , android.view.View view
    ) {
        // The superclass must be built before any field is assigned. It records the root view and
        // the observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountLayout = accountLayout;
        this.countryTextView = countryTextView;
        this.protocolCheckBox = protocolCheckBox;
        this.mCountryCodeView = mCountryCodeView;
        this.mEditMobileView = mEditMobileView;
        this.mEditVerView = mEditVerView;
        this.mEditVerificationView = mEditVerificationView;
        this.loginButton = loginButton;
        this.clearMobileView = clearMobileView;
        this.verCodeHintView = verCodeHintView;
        this.signTextView = signTextView;
        this.protocolTextView = protocolTextView;
        this.verCodeButton = verCodeButton;
        this.clearVerCodeView = clearVerCodeView;
        this.clearVerificationView = clearVerificationView;
        this.clearPasswordView = clearPasswordView;
        this.passwordLayout = passwordLayout;
        this.protocol = protocol;
        this.sign_linearlayout = sign_linearlayout;
        this.textView = textView;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.title = title;
        this.checkLayout = checkLayout;
        this.view = view;
    }
    /**
     * The subclass stores the value, watches it for property changes under local field id 0, and
     * requests a rebind.
     */
    public abstract void setMessage(@Nullable com.dalrevex.dj.sign.message.FragmentMessage Message);

    /**
     * The subclass stores the value and requests a rebind without observing the listener for
     * changes.
     */
    public abstract void setListener(@Nullable com.dalrevex.common_api.reward.base.IClickListener Listener);

    /**
     * Each view field is assigned once in the constructor and never reassigned, so callers may
     * keep references for the life of the binding.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat accountLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countryTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox protocolCheckBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mCountryCodeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mEditMobileView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mEditVerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText mEditVerificationView;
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
    /**
     * The only view field whose type is a GradientTextView rather than a platform or AppCompat
     * widget.
     */
    @NonNull
    public final com.dalrevex.dj.business_api.view.GradientTextView verCodeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearVerCodeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearVerificationView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearPasswordView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat passwordLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout protocol;
    @NonNull
    public final android.widget.LinearLayout sign_linearlayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView4;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat checkLayout;
    /**
     * Plain View for the element with id R.id.view; it is located by id only and no expression
     * updates it.
     */
    @NonNull
    public final android.view.View view;

    @Nullable
    public com.dalrevex.dj.sign.message.FragmentMessage getMessage() {
        // Returns whatever setMessage last stored, including null.
        return mMessage;
    }

    @Nullable
    public com.dalrevex.common_api.reward.base.IClickListener getListener() {
        // Returns whatever setListener last stored, including null.
        return mListener;
    }
}
