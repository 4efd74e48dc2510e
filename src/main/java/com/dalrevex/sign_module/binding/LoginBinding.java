/*
 * Abstract data-binding base for the login screen. It holds final references to the layout's views
 * and two bindable variables: a FragmentMessage that supplies view state and an IClickListener
 * that receives taps. A subclass passes the views it located to the constructor and implements
 * both setters. Those setters store each value in the protected fields and schedule a rebind,
 * while the getters only read the fields back.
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
 * Callers reach views through these public fields instead of looking them up. Because each view
 * field is final, a binding stays tied to the one hierarchy it was built from.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat accountLayout;

  @NonNull
  public final AppCompatCheckBox protocolCheckBox;

  @NonNull
  public final AppCompatTextView mCountryCodeView;

  @NonNull
  public final AppCompatEditText mEditMobileView;

  @NonNull
  public final AppCompatEditText mEditVerView;

  @NonNull
  public final AppCompatEditText mEditVerificationView;

  @NonNull
  public final AppCompatTextView sendCodeText;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatImageView clearMobileView;

  @NonNull
  public final AppCompatTextView mobileLoginText;

  @NonNull
  public final AppCompatTextView passwordLoginText;

  @NonNull
  public final GradientTextView verCodeView;

  @NonNull
  public final AppCompatImageView clearVerCodeView;

  @NonNull
  public final AppCompatImageView verCodeImage;

  @NonNull
  public final AppCompatImageView clearPasswordView;

  @NonNull
  public final AppCompatImageView clearVerificationView;

  @NonNull
  public final LinearLayoutCompat passwordLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView noticeText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final LinearLayoutCompat verCodeLayout;

  @NonNull
  public final View divider;

  @Bindable
  protected FragmentMessage message;

  /**
   * Stays null until setClickListener runs. LoginBindingImpl does not hand it to views directly;
   * it wraps it in its own view listeners.
   */
  @Bindable
  protected IClickListener clickListener;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. LoginBindingImpl
   * passes 1, the slot its message is registered in. Many parameters share a type, so arguments
   * swapped between them still compile and bind the wrong view.
   */
  protected LoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat accountLayout, AppCompatCheckBox protocolCheckBox,
      AppCompatTextView mCountryCodeView, AppCompatEditText mEditMobileView,
      AppCompatEditText mEditVerView, AppCompatEditText mEditVerificationView,
      AppCompatTextView sendCodeText, AppCompatButton loginButton,
      AppCompatImageView clearMobileView, AppCompatTextView mobileLoginText,
      AppCompatTextView passwordLoginText, GradientTextView verCodeView,
      AppCompatImageView clearVerCodeView, AppCompatImageView verCodeImage,
      AppCompatImageView clearPasswordView, AppCompatImageView clearVerificationView,
      LinearLayoutCompat passwordLayout, ConstraintLayout rootLayout, AppCompatTextView titleText,
      AppCompatTextView hintText, AppCompatTextView noticeText, AppCompatTextView footerText,
      LinearLayoutCompat verCodeLayout, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.protocolCheckBox = protocolCheckBox;
    this.mCountryCodeView = mCountryCodeView;
    this.mEditMobileView = mEditMobileView;
    this.mEditVerView = mEditVerView;
    this.mEditVerificationView = mEditVerificationView;
    this.sendCodeText = sendCodeText;
    this.loginButton = loginButton;
    this.clearMobileView = clearMobileView;
    this.mobileLoginText = mobileLoginText;
    this.passwordLoginText = passwordLoginText;
    this.verCodeView = verCodeView;
    this.clearVerCodeView = clearVerCodeView;
    this.verCodeImage = verCodeImage;
    this.clearPasswordView = clearPasswordView;
    this.clearVerificationView = clearVerificationView;
    this.passwordLayout = passwordLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.noticeText = noticeText;
    this.footerText = footerText;
    this.verCodeLayout = verCodeLayout;
    this.divider = divider;
  }

  /**
   * In LoginBindingImpl this also marks the message dirty and requests a rebind. Null is accepted;
   * the next pass then gives every message-driven view its default value.
   */
  public abstract void setMessage(@Nullable FragmentMessage message);

  /**
   * Null is accepted; the next pass then leaves the clickable views and the checkbox without
   * listeners.
   */
  public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Returns the last value given to setMessage, or null if none has been set. It reads the field
     * without taking the lock the subclass uses for its flags.
     */
    @Nullable
    public FragmentMessage getMessage() {
        return message;
    }

    /**
     * Returns the last value given to setClickListener, or null before the first call.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
