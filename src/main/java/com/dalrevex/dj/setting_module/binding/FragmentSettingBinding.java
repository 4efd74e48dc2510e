/*
 * Declares the binding for the setting fragment layout. Five SettingMessageItemEnterWidget entries
 * and a text view are exposed as final fields. A SettingFragmentViewModel variable is read through
 * a getter and written through an abstract setter left to a subclass, and a View is also declared
 * as a bindable variable.
 */
package com.dalrevex.dj.setting_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.setting_module.customView.SettingMessageItemEnterWidget;
import com.dalrevex.dj.setting_module.page.home.vm.SettingFragmentViewModel;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final SettingMessageItemEnterWidget itemOne;

  @NonNull
  public final SettingMessageItemEnterWidget itemTwo;

  @NonNull
  public final SettingMessageItemEnterWidget itemThree;

  @NonNull
  public final SettingMessageItemEnterWidget itemFour;

  @NonNull
  public final SettingMessageItemEnterWidget itemFive;

  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  protected SettingFragmentViewModel settingModel;

  @Bindable
  protected View view;

  /**
   * Stores the six views in parameter order. _localFieldCount goes to the base class as the number
   * of observed fields a subclass tracks.
   */
  protected FragmentSettingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SettingMessageItemEnterWidget itemOne,
      SettingMessageItemEnterWidget itemTwo, SettingMessageItemEnterWidget itemThree,
      SettingMessageItemEnterWidget itemFour, SettingMessageItemEnterWidget itemFive,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.textView = textView;
  }

  @Nullable
  public SettingFragmentViewModel getSettingModel() {
    return settingModel;
  }

  public abstract void setSettingModel(@Nullable SettingFragmentViewModel settingModel);

}
