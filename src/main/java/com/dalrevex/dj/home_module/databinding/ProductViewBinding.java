/*
 * Declares the views and bindable variables for the product view layout: a curve graph, a cost tab
 * layout and a content text, bound to a ViewProductLineViewModel and a ViewProductLineFragment. A
 * subclass implements the setters and the rebinding, while this class keeps the views it receives
 * and returns the variables through getters.
 */
package com.dalrevex.dj.home_module.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.home_module.customView.curveGraph.CurveGraphView;
import com.dalrevex.dj.home_module.customView.tab.CostClickViewCtrTabLayout;
import com.dalrevex.dj.home_module.page.products.view.ViewProductLineFragment;
import com.dalrevex.dj.home_module.page.products.view.ViewProductLineViewModel;

public abstract class ProductViewBinding extends ViewDataBinding {

  @NonNull public final CurveGraphView curveGraph;

  @NonNull public final CostClickViewCtrTabLayout costTabs;

  @NonNull public final TextView contentText;

  /**
   * Set only through the subclass setters; the getters may return null before the first set.
   */
  @Bindable protected ViewProductLineViewModel viewModel;

  @Bindable protected ViewProductLineFragment handler;

  protected ProductViewBinding(
      DataBindingComponent _bindingComponent,
      View _root,
      int _localFieldCount,
      CurveGraphView curveGraph,
      CostClickViewCtrTabLayout costTabs,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curveGraph = curveGraph;
    this.costTabs = costTabs;
    this.contentText = contentText;
  }

  public abstract void setViewModel(@Nullable ViewProductLineViewModel viewModel);

  public abstract void setHandler(@Nullable ViewProductLineFragment handler);

  @Nullable
  public ViewProductLineViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public ViewProductLineFragment getHandler() {
    return handler;
  }
}
