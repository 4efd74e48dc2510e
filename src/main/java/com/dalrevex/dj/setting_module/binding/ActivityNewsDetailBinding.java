/*
 * Declares the binding for the news detail screen. It exposes the title view and a text view as
 * fields, and a single bindable NewsDetailViewModel through a getter and an abstract setter that
 * ActivityNewsDetailBindingImpl implements.
 */
package com.dalrevex.dj.setting_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.business_api.view.title.TitleView;
import com.dalrevex.dj.setting_module.page.news.vm.NewsDetailViewModel;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TitleView titleView;

  @Bindable
  protected NewsDetailViewModel newsDetailModel;

  /**
   * _localFieldCount is the number of observed LiveData values the subclass tracks;
   * ActivityNewsDetailBindingImpl passes two.
   */
  protected ActivityNewsDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView titleText, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.titleView = titleView;
  }

  @Nullable
  public NewsDetailViewModel getNewsDetailModel() {
    return newsDetailModel;
  }

  /**
   * Null is accepted; the implementation then binds null title and content text.
   */
  public abstract void setNewsDetailModel(@Nullable NewsDetailViewModel newsDetailModel);

}
