/*
 * A data binding mapper that registers no layouts of its own. getDataBinder yields null for every
 * layout, getLayoutId yields 0 for every tag, and convertBrIdToString only knows id 0, which it
 * names "_all". collectDependencies gives the binding framework the base-adapters mapper, so
 * lookups this class cannot answer can be answered there.
 */
package com.dalrevex.dj.business_api;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DJDataBinderMapper extends DataBinderMapper {

  /**
   * Layout ids whose root view must carry a tag. get returns 0 for an id that is not listed, so
   * the tag checks below only throw for listed ids.
   */
  private static final SparseIntArray viewTagLayoutIds=new SparseIntArray(0);

  /**
   * The holder class defers creating the map until getLayoutId first reads it.
   */
  private static class LayoutIdHolder {
    static final HashMap<String,Integer> layoutIds = new HashMap<>(0);
  }

  private static class BrIdHolder {
    static final SparseArray<String> brIdNames = new SparseArray<>(2);
    static {
      brIdNames.put(0, "_all");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (viewTagLayoutIds.get(layoutId)>0 && view.getTag()==null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is indexed.
    if(views == null || views.length==0) {
      return null;
    }
    if (viewTagLayoutIds.get(layoutId)>0 && views[0].getTag()==null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIds.get(tag);
    // An unknown tag and a null tag both map to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    return BrIdHolder.brIdNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }
}
