/*
 * Abstract data-binding base for a registration screen. It exposes the layout's views as public
 * final fields and declares two bindable variables, a FragmentMessage and an IClickListener, the
 * same types LoginBinding uses. A subclass locates the views, passes them to the constructor in
 * declared order, and implements the setters that store the variables in the protected fields. The
 * getters only read those fields back, and the view references cannot change after construction.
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
import com.dalrevex.dj.business_api.view.GradientTextView;
import com.dalrevex.dj.sign.message.FragmentMessage;

/**
 * Each view is reached through a public final field. A subclass cannot swap a view later, so one
 * binding instance always refers to the hierarchy it was built from.
 */
public abstract class RegisterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat accountLayout;

  @NonNull
  public final AppCompatCheckBox protocolCheckBox;

  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final AppCompatTextView mCountryCodeView;

  @NonNull
  public final AppCompatEditText mEditMobileView;

  @NonNull
  public final AppCompatEditText mEditPassWordView;

  @NonNull
  public final AppCompatEditText mEditVerView;

  @NonNull
  public final AppCompatEditText mEditVerificationView;

  @NonNull
  public final AppCompatImageView clearMobileView;

  @NonNull
  public final AppCompatImageView clearVerCodeView;

  @NonNull
  public final AppCompatImageView clearPasswordView;

  @NonNull
  public final AppCompatTextView mobileLoginText;

  @NonNull
  public final AppCompatTextView passwordLoginText;

  @NonNull
  public final AppCompatButton registerButton;

  @NonNull
  public final GradientTextView verCodeButton;

  @NonNull
  public final AppCompatImageView showPasswordView;

  @NonNull
  public final AppCompatImageView clearConfirmView;

  @NonNull
  public final AppCompatImageView eyeView;

  @NonNull
  public final AppCompatImageView clearVerView;

  @NonNull
  public final LinearLayoutCompat mobileLayout;

  /**
   * Unlike LoginBinding, this base exposes the root ConstraintLayout as a public field, so a
   * subclass cannot declare its own field under this name without hiding it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat verCodeLayout;

  @NonNull
  public final AppCompatTextView protocolText;

  @NonNull
  public final AppCompatTextView policyText;

  @NonNull
  public final AppCompatTextView agreementText;

  @NonNull
  public final AppCompatTextView forgetText;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final View footerDivider;

  @Bindable
  protected FragmentMessage message;

  /**
   * Null until setClickListener is called.
   */
  @Bindable
  protected IClickListener clickListener;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Many parameters
   * share a type, such as the several AppCompatImageView ones, so arguments swapped between them
   * compile and silently bind the wrong view.
   */
  protected RegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat accountLayout, AppCompatCheckBox protocolCheckBox,
      LinearLayoutCompat passwordLayout, AppCompatTextView mCountryCodeView, AppCompatEditText mEditMobileView,
      AppCompatEditText mEditPassWordView, AppCompatEditText mEditVerView,
      AppCompatEditText mEditVerificationView, AppCompatImageView clearMobileView,
      AppCompatImageView clearVerCodeView, AppCompatImageView clearPasswordView,
      AppCompatTextView mobileLoginText, AppCompatTextView passwordLoginText,
      AppCompatButton registerButton, GradientTextView verCodeButton,
      AppCompatImageView showPasswordView, AppCompatImageView clearConfirmView,
      AppCompatImageView eyeView, AppCompatImageView clearVerView,
      LinearLayoutCompat mobileLayout, ConstraintLayout rootView, LinearLayoutCompat verCodeLayout,
      AppCompatTextView protocolText, AppCompatTextView policyText,
      AppCompatTextView agreementText, AppCompatTextView forgetText,
      LinearLayoutCompat bottomLayout, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.protocolCheckBox = protocolCheckBox;
    this.passwordLayout = passwordLayout;
    this.mCountryCodeView = mCountryCodeView;
    this.mEditMobileView = mEditMobileView;
    this.mEditPassWordView = mEditPassWordView;
    this.mEditVerView = mEditVerView;
    this.mEditVerificationView = mEditVerificationView;
    this.clearMobileView = clearMobileView;
    this.clearVerCodeView = clearVerCodeView;
    this.clearPasswordView = clearPasswordView;
    this.mobileLoginText = mobileLoginText;
    this.passwordLoginText = passwordLoginText;
    this.registerButton = registerButton;
    this.verCodeButton = verCodeButton;
    this.showPasswordView = showPasswordView;
    this.clearConfirmView = clearConfirmView;
    this.eyeView = eyeView;
    this.clearVerView = clearVerView;
    this.mobileLayout = mobileLayout;
    this.rootView = rootView;
    this.verCodeLayout = verCodeLayout;
    this.protocolText = protocolText;
    this.policyText = policyText;
    this.agreementText = agreementText;
    this.forgetText = forgetText;
    this.bottomLayout = bottomLayout;
    this.footerDivider = footerDivider;
  }

  /**
   * Declared abstract, so every concrete subclass decides how storing the message leads to a
   * rebind. Null is allowed by the annotation.
   */
  public abstract void setMessage(@Nullable FragmentMessage message);

  /**
   * Null is allowed by the annotation. A subclass decides how the listener is attached to the
   * views.
   */
  public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Returns the message last stored by a subclass setter, or null if none has been set.
     */
    @Nullable
    public FragmentMessage getMessage() {
        return message;
    }

    /**
     * Returns the listener last stored by a subclass setter, or null before the first call.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
