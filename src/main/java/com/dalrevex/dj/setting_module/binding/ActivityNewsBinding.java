/*
 * Declares the binding for the news screen. Five views of the layout are exposed as final fields.
 * Two bindable variables, the screen's NewsMainViewModel and its NewsActivity, are read through
 * getters and written through abstract setters. ActivityNewsBindingImpl overrides those setters to
 * mark the bindings dirty and schedule a rebind.
 */
package com.dalrevex.dj.setting_module.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.dalrevex.dj.business_api.view.NoScrollViewPager;
import com.dalrevex.dj.business_api.view.title.TitleView;
import com.dalrevex.dj.setting_module.page.news.view.NewsActivity;
import com.dalrevex.dj.setting_module.page.news.vm.NewsMainViewModel;

public abstract class ActivityNewsBinding extends ViewDataBinding {
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final View horizontalLine2;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final NoScrollViewPager viewPager;

  @Bindable
  protected NewsMainViewModel newsModel;

  @Bindable
  protected NewsActivity activity;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
   * arguments are stored in the order given.
   */
  protected ActivityNewsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      View horizontalLine, View horizontalLine2, TabLayout tabs, TitleView titleView,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalLine = horizontalLine;
    this.horizontalLine2 = horizontalLine2;
    this.tabs = tabs;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Nullable
  public NewsMainViewModel getNewsModel() {
    return newsModel;
  }

  @Nullable
  public NewsActivity getActivity() {
    return activity;
  }

  /**
   * ActivityNewsBindingImpl stores the value, sets its dirty bit and queues a rebind. Null is
   * accepted and clears the model.
   */
  public abstract void setNewsModel(@Nullable NewsMainViewModel newsModel);

  /**
   * Null is accepted. The implementation then hands null listeners to the title view on the next
   * bind.
   */
  public abstract void setActivity(@Nullable NewsActivity activity);
}
