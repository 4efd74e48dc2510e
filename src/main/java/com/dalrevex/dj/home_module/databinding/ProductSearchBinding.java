/*
 * Declares the views and the two bindable variables for the search product layout: a curve graph,
 * a device-type tab layout, a cost tab layout and a content text, bound to a
 * SearchProductLineViewModel and a SearchProductLineFragment. A subclass supplies the setters and
 * the rebinding logic, while this class stores the views it is handed and returns the variables
 * through getters.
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
import com.dalrevex.dj.home_module.customView.tab.DeviceTypeTabLayout;
import com.dalrevex.dj.home_module.page.products.search.SearchProductLineFragment;
import com.dalrevex.dj.home_module.page.products.search.SearchProductLineViewModel;

public abstract class ProductSearchBinding extends ViewDataBinding {

  @NonNull public final CurveGraphView curveGraph;

  @NonNull public final DeviceTypeTabLayout deviceTabs;

  @NonNull public final CostClickViewCtrTabLayout costTabs;

  @NonNull public final TextView contentText;

  /**
   * Written by the subclass setters; the getters return whatever was last set, which may be null.
   */
  @Bindable protected SearchProductLineViewModel viewModel;

  @Bindable protected SearchProductLineFragment handler;

  protected ProductSearchBinding(
      DataBindingComponent _bindingComponent,
      View _root,
      int _localFieldCount,
      CurveGraphView curveGraph,
      DeviceTypeTabLayout deviceTabs,
      CostClickViewCtrTabLayout costTabs,
      TextView contentText) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.curveGraph = curveGraph;
    this.deviceTabs = deviceTabs;
    this.costTabs = costTabs;
    this.contentText = contentText;
  }

  public abstract void setViewModel(@Nullable SearchProductLineViewModel viewModel);

  public abstract void setHandler(@Nullable SearchProductLineFragment handler);

  @Nullable
  public SearchProductLineViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public SearchProductLineFragment getHandler() {
    return handler;
  }
}
