/*
 * Resolves layout resource ids and root-view tags of the setting module into concrete data-binding
 * classes. A layout id is first turned into a small local code through layoutIds. getDataBinder
 * then checks the root view's tag against the expected "layout/<name>_0" string before it builds
 * the binding. getLayoutId works the other way, from tag string back to resource id, and
 * convertBrIdToString turns binding variable ids into their names. collectDependencies returns two
 * further mappers so that layouts from those libraries can be resolved too.
 */
package com.dalrevex.dj.setting_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.setting_module.binding.ActivityNewsBindingImpl;
import com.dalrevex.dj.setting_module.binding.ActivityNewsDetailBindingImpl;
import com.dalrevex.dj.setting_module.binding.NewsItemBinding;
import com.dalrevex.dj.setting_module.binding.SettingItemBinding;
import com.dalrevex.dj.setting_module.binding.SettingMessageItemsBindingImpl;
import com.dalrevex.dj.setting_module.binding.SettingNewsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_SETTINGACTIVITYNEWS = 1;

  private static final int LAYOUT_SETTINGACTIVITYNEWSDETAIL = 2;

  private static final int LAYOUT_SETTINGFRAGMENTLAYOUT = 3;

  private static final int LAYOUT_SETTINGFRAGMENTNEWSLIST = 4;

  private static final int LAYOUT_SETTINGITEMNEWSLAYOUT = 5;

  private static final int LAYOUT_SETTINGTABLAYOUT = 6;

  /**
   * Turns a resource layout id into one of the local codes 1 to 6. Any id not put here reads back
   * as 0, which getDataBinder treats as a layout this mapper does not own.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.setting_activity_news, LAYOUT_SETTINGACTIVITYNEWS);
    layoutIds.put(R.layout.setting_activity_news_detail, LAYOUT_SETTINGACTIVITYNEWSDETAIL);
    layoutIds.put(R.layout.setting_fragment_layout, LAYOUT_SETTINGFRAGMENTLAYOUT);
    layoutIds.put(R.layout.setting_fragment_news_list, LAYOUT_SETTINGFRAGMENTNEWSLIST);
    layoutIds.put(R.layout.setting_item_news_layout, LAYOUT_SETTINGITEMNEWSLAYOUT);
    layoutIds.put(R.layout.setting_tab_layout, LAYOUT_SETTINGTABLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.setting_tab_layout yields 6, while a layout from another module yields
    // 0 and falls through to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout the view came from. An untagged root cannot be
      // matched, so it fails with an exception instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SETTINGACTIVITYNEWS: {
          // Only the exact tag string is accepted. A root view tagged for a different layout
          // reaches the IllegalArgumentException below, with the received tag in its message.
          if ("layout/setting_activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGACTIVITYNEWSDETAIL: {
          if ("layout/setting_activity_news_detail_0".equals(tag)) {
            return new ActivityNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGFRAGMENTLAYOUT: {
          if ("layout/setting_fragment_layout_0".equals(tag)) {
            // The setting_fragment_layout tag builds a SettingMessageItemsBindingImpl.
            return new SettingMessageItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGFRAGMENTNEWSLIST: {
          if ("layout/setting_fragment_news_list_0".equals(tag)) {
            return new SettingNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_fragment_news_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEMNEWSLAYOUT: {
          if ("layout/setting_item_news_layout_0".equals(tag)) {
            return new NewsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item_news_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGTABLAYOUT: {
          if ("layout/setting_tab_layout_0".equals(tag)) {
            // Worked case: a view tagged "layout/setting_tab_layout_0" passed with
            // R.layout.setting_tab_layout maps to code 6, reaches this case and gets a new
            // SettingItemBinding.
            return new SettingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_tab_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id not listed in layoutIds, signalling that this mapper has no
    // binding for it.
    return null;
  }

  /**
   * Multi-root overload. A null or empty array gives null at once, and a known layout still
   * requires a tag on the first view. Every path that does not throw returns null, so none of
   * these six layouts is bound from several root views here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/setting_tab_layout_0" gives
   * R.layout.setting_tab_layout, while a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * An id outside 0 to 10 yields null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call, holding the base-adapters mapper and then the business_api
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dalrevex.dj.business_api.DJDataBinderMapper());
    return result;
  }

  /**
   * Binding variable names indexed by their numeric ids, with 0 standing for "_all", the id used
   * when a whole value changes.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "view");
      sKeys.put(2, "newsModel");
      sKeys.put(3, "v");
      sKeys.put(4, "newsDao");
      sKeys.put(5, "needUpdate");
      sKeys.put(6, "vm");
      sKeys.put(7, "pushMessage");
      sKeys.put(8, "newMessage");
      sKeys.put(9, "appVersionName");
      sKeys.put(10, "dateUtils");
    }
  }

  /**
   * Maps each tag string to its layout resource id, the inverse of the tag strings checked in
   * getDataBinder. It has one entry per layout in layoutIds.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/setting_activity_news_0", com.dalrevex.dj.setting_module.R.layout.setting_activity_news);
      sKeys.put("layout/setting_activity_news_detail_0", com.dalrevex.dj.setting_module.R.layout.setting_activity_news_detail);
      sKeys.put("layout/setting_fragment_layout_0", com.dalrevex.dj.setting_module.R.layout.setting_fragment_layout);
      sKeys.put("layout/setting_fragment_news_list_0", com.dalrevex.dj.setting_module.R.layout.setting_fragment_news_list);
      sKeys.put("layout/setting_item_news_layout_0", com.dalrevex.dj.setting_module.R.layout.setting_item_news_layout);
      sKeys.put("layout/setting_tab_layout_0", com.dalrevex.dj.setting_module.R.layout.setting_tab_layout);
    }
  }
}
