/*
 * Declares the view references and the two bindable variables of a data-binding class for a form
 * with account, password and verification-code inputs, an agreement checkbox and a login button.
 * Each view field is final and set once by the protected constructor, which receives views a
 * subclass has already found in the inflated layout. The click listener and the message can only
 * be read here. Changing them goes through the abstract setters, so that a subclass can mark them
 * dirty and schedule a rebind.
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

public abstract class SignFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat accountLayout;
  @NonNull
  public final AppCompatImageView clearAccountView;
  @NonNull
  public final AppCompatCheckBox agreeCheckBox;
  @NonNull
  public final LinearLayoutCompat viewTwoLayout;
  @NonNull
  public final AppCompatEditText mEditAccountView;
  @NonNull
  public final AppCompatEditText mEditPassWordView;
  @NonNull
  public final AppCompatEditText mEditVerView;
  @NonNull
  public final AppCompatImageView srcImageView;
  @NonNull
  public final AppCompatTextView actionTextView;
  @NonNull
  public final AppCompatButton loginButton;
  @NonNull
  public final AppCompatImageView actionImageView;
  @NonNull
  public final AppCompatTextView verTextView;
  @NonNull
  public final AppCompatTextView sendCodeTextView;
  @NonNull
  public final AppCompatTextView registerTextView;
  @NonNull
  public final AppCompatTextView helpTextView;
  @NonNull
  public final AppCompatImageView verImageView;
  @NonNull
  public final AppCompatImageView clearVerView;
  @NonNull
  public final LinearLayoutCompat passwordLayout;
  @NonNull
  public final ConstraintLayout protocolLayout;
  @NonNull
  public final AppCompatTextView protocolLinkView;
  @NonNull
  public final AppCompatTextView privacyTextView;
  @NonNull
  public final AppCompatTextView agreementTextView;
  @NonNull
  public final AppCompatTextView titleTextView;
  @NonNull
  public final LinearLayoutCompat thirdLayout;
  @Bindable
  protected IClickListener clickListener;
  /**
   * The message is the source of the visibility values, images and enabled state that the subclass
   * pushes into the views. While it is null, those views get the subclass's default values.
   */
  @Bindable
  protected FragmentMessage message;

  /**
   * Arguments arrive in the order the subclass casts them from its bindings array.
   * _localFieldCount tells ViewDataBinding how many observable objects may be registered for
   * change callbacks.
   */
  protected SignFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                LinearLayoutCompat accountLayout, AppCompatImageView clearAccountView,
                                AppCompatCheckBox agreeCheckBox, LinearLayoutCompat viewTwoLayout,
                                AppCompatEditText mEditAccountView, AppCompatEditText mEditPassWordView,
                                AppCompatEditText mEditVerView, AppCompatImageView srcImageView,
                                AppCompatTextView actionTextView, AppCompatButton loginButton,
                                AppCompatImageView actionImageView, AppCompatTextView verTextView,
                                AppCompatTextView sendCodeTextView, AppCompatTextView registerTextView,
                                AppCompatTextView helpTextView, AppCompatImageView verImageView,
                                AppCompatImageView clearVerView, LinearLayoutCompat passwordLayout, ConstraintLayout protocolLayout,
                                AppCompatTextView protocolLinkView, AppCompatTextView privacyTextView,
                                AppCompatTextView agreementTextView, AppCompatTextView titleTextView, LinearLayoutCompat thirdLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLayout = accountLayout;
    this.clearAccountView = clearAccountView;
    this.agreeCheckBox = agreeCheckBox;
    this.viewTwoLayout = viewTwoLayout;
    this.mEditAccountView = mEditAccountView;
    this.mEditPassWordView = mEditPassWordView;
    this.mEditVerView = mEditVerView;
    this.srcImageView = srcImageView;
    this.actionTextView = actionTextView;
    this.loginButton = loginButton;
    this.actionImageView = actionImageView;
    this.verTextView = verTextView;
    this.sendCodeTextView = sendCodeTextView;
    this.registerTextView = registerTextView;
    this.helpTextView = helpTextView;
    this.verImageView = verImageView;
    this.clearVerView = clearVerView;
    this.passwordLayout = passwordLayout;
    this.protocolLayout = protocolLayout;
    this.protocolLinkView = protocolLinkView;
    this.privacyTextView = privacyTextView;
    this.agreementTextView = agreementTextView;
    this.titleTextView = titleTextView;
    this.thirdLayout = thirdLayout;
  }

    /**
     * Implementations store the listener, flag it dirty and request a rebind. No view changes
     * until the bindings next execute.
     */
    public abstract void setClickListener(@Nullable IClickListener clickListener);

    /**
     * Besides storing the message and requesting a rebind, implementations also move observation
     * to the new message. This lets its property notifications reach the binding.
     */
    public abstract void setMessage(@Nullable FragmentMessage message);

    /**
     * Returns the stored reference as is. It is null until setMessage is called with a non-null
     * value.
     */
    @Nullable
    public FragmentMessage getMessage() {
        return message;
    }

    /**
     * Returns the stored listener, which is null until setClickListener supplies one.
     */
    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
