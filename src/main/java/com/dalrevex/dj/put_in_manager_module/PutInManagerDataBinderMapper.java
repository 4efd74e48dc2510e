/*
 * Maps this module's layout resource ids to data-binding classes, and maps tags back to layout
 * ids. getDataBinder looks a layout id up in INTERNAL_LAYOUT_ID_LOOKUP to get a local index from 1
 * to 20, checks that the root view's tag is the matching layout/<name>_0 string, and constructs
 * the binding class for that case. getLayoutId does the reverse lookup from tag to layout id
 * through LayoutIds, convertBrIdToString names binding variable ids through BrIds, and
 * collectDependencies lists two further mappers. All tables are static and are filled once in
 * static initializers.
 */
package com.dalrevex.dj.put_in_manager_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.dalrevex.dj.business_api.DJDataBinderMapper;
import com.dalrevex.dj.put_in_manager_module.binding.AntiStopPlanBinding;
import com.dalrevex.dj.put_in_manager_module.binding.AreaSelectBinding;
import com.dalrevex.dj.put_in_manager_module.binding.BudgetFormBinding;
import com.dalrevex.dj.put_in_manager_module.binding.ContentPageBinding;
import com.dalrevex.dj.put_in_manager_module.binding.LineEditBindingImpl;
import com.dalrevex.dj.put_in_manager_module.binding.ModelListBinding;
import com.dalrevex.dj.put_in_manager_module.binding.NameInfoBinding;
import com.dalrevex.dj.put_in_manager_module.binding.NameInputBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PlanTabBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PutInBudgetBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PutInListBindingImpl;
import com.dalrevex.dj.put_in_manager_module.binding.PutInRadioGroupBinding;
import com.dalrevex.dj.put_in_manager_module.binding.PutInSwitchBindingImpl;
import com.dalrevex.dj.put_in_manager_module.binding.PutInTitleBindingImpl;
import com.dalrevex.dj.put_in_manager_module.binding.RecyclerBindingImpl;
import com.dalrevex.dj.put_in_manager_module.binding.RecyclerPageBinding;
import com.dalrevex.dj.put_in_manager_module.binding.SelectFormBinding;
import com.dalrevex.dj.put_in_manager_module.binding.TabPageBindingImpl;
import com.dalrevex.dj.put_in_manager_module.binding.TitleContentBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PutInManagerDataBinderMapper extends DataBinderMapper {
  /**
   * Local indices 1 to 20, one per layout. They only select the switch case, and they must stay
   * above zero, since 0 means not found.
   */
  private static final int LAYOUT_PIACTIVITYAREA = 1;

  private static final int LAYOUT_PIACTIVITYBATCHMANAGER = 2;

  private static final int LAYOUT_PIACTIVITYBID = 3;

  private static final int LAYOUT_PIACTIVITYBUDGET = 4;

  private static final int LAYOUT_PIACTIVITYDETAIL = 5;

  private static final int LAYOUT_PIACTIVITYMOBILEWEIGHT = 6;

  private static final int LAYOUT_PIACTIVITYNEGATIVEWORDS = 7;

  private static final int LAYOUT_PIACTIVITYONEBID = 8;

  private static final int LAYOUT_PIACTIVITYPUTTIME = 9;

  private static final int LAYOUT_PIACTIVITYREGEXNAME = 10;

  private static final int LAYOUT_PIACTIVITYSEARCHSUCCESS = 11;

  private static final int LAYOUT_PIFRAGMENTANTISTOPDETAIL = 12;

  private static final int LAYOUT_PIFRAGMENTANTISTOP = 13;

  private static final int LAYOUT_PIFRAGMENTAREALIST = 14;

  private static final int LAYOUT_PIFRAGMENTNEGATIVEWORDS = 15;

  private static final int LAYOUT_PIFRAGMENTPLAN = 16;

  private static final int LAYOUT_PIFRAGMENTPLANDETAIL = 17;

  private static final int LAYOUT_PIFRAGMENTPUTINMANAGER = 18;

  private static final int LAYOUT_PIFRAGMENTREGEXNAME = 19;

  private static final int LAYOUT_PIFRAGMENTREGEXNAMEONE = 20;

  /**
   * Capacity 20 matches the number of layouts. SparseIntArray.get returns 0 for ids that were
   * never put here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each entry pairs a layout resource with its local index. Adding a layout needs an entry
    // here, a case in getDataBinder and a tag entry in LayoutIds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_area, LAYOUT_PIACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_batch_manager, LAYOUT_PIACTIVITYBATCHMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_bid, LAYOUT_PIACTIVITYBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_budget, LAYOUT_PIACTIVITYBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_detail, LAYOUT_PIACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_mobile_weight, LAYOUT_PIACTIVITYMOBILEWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_negative_words, LAYOUT_PIACTIVITYNEGATIVEWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_one_bid, LAYOUT_PIACTIVITYONEBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_put_time, LAYOUT_PIACTIVITYPUTTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_regexname, LAYOUT_PIACTIVITYREGEXNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_activity_search_success, LAYOUT_PIACTIVITYSEARCHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_anti_stop_detail, LAYOUT_PIFRAGMENTANTISTOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_antistop, LAYOUT_PIFRAGMENTANTISTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_area_list, LAYOUT_PIFRAGMENTAREALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_negative_words, LAYOUT_PIFRAGMENTNEGATIVEWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_plan, LAYOUT_PIFRAGMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_plan_detail, LAYOUT_PIFRAGMENTPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_put_in_manager, LAYOUT_PIFRAGMENTPUTINMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_regexname, LAYOUT_PIFRAGMENTREGEXNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pi_fragment_regexnameone, LAYOUT_PIFRAGMENTREGEXNAMEONE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids outside this table give 0 and fall through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // On a layout listed here, a null tag is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and any other tag throws
      // IllegalArgumentException with the received value in the message.
      switch(localizedLayoutId) {
        case  LAYOUT_PIACTIVITYAREA: {
          if ("layout/pi_activity_area_0".equals(tag)) {
            return new AreaSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_area is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYBATCHMANAGER: {
          if ("layout/pi_activity_batch_manager_0".equals(tag)) {
            // Binding class names do not follow the layout names: pi_activity_batch_manager builds
            // RecyclerPageBinding.
            return new RecyclerPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_batch_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYBID: {
          if ("layout/pi_activity_bid_0".equals(tag)) {
            return new SelectFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_bid is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYBUDGET: {
          if ("layout/pi_activity_budget_0".equals(tag)) {
            return new BudgetFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYDETAIL: {
          if ("layout/pi_activity_detail_0".equals(tag)) {
            // pi_activity_detail builds ContentPageBinding.
            return new ContentPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYMOBILEWEIGHT: {
          if ("layout/pi_activity_mobile_weight_0".equals(tag)) {
            return new NameInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_mobile_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYNEGATIVEWORDS: {
          if ("layout/pi_activity_negative_words_0".equals(tag)) {
            // pi_activity_negative_words gets PutInRadioGroupBinding, while
            // pi_fragment_negative_words further down gets LineEditBindingImpl.
            return new PutInRadioGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_negative_words is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYONEBID: {
          if ("layout/pi_activity_one_bid_0".equals(tag)) {
            return new PutInBudgetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_one_bid is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYPUTTIME: {
          if ("layout/pi_activity_put_time_0".equals(tag)) {
            // pi_activity_put_time gets PutInListBinding, and pi_fragment_antistop below gets the
            // separate class PutInListBindingImpl.
            return new PutInListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_put_time is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYREGEXNAME: {
          if ("layout/pi_activity_regexname_0".equals(tag)) {
            // pi_activity_regexname builds TitleContentBinding2, while pi_fragment_regexname
            // builds ModelListBinding and pi_fragment_regexnameone builds NameInfoBinding.
            return new TitleContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_regexname is invalid. Received: " + tag);
        }
        case  LAYOUT_PIACTIVITYSEARCHSUCCESS: {
          if ("layout/pi_activity_search_success_0".equals(tag)) {
            return new PutInTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_activity_search_success is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTANTISTOPDETAIL: {
          if ("layout/pi_fragment_anti_stop_detail_0".equals(tag)) {
            // pi_fragment_anti_stop_detail builds PutInSwitchBindingImpl, which differs from the
            // binding of pi_fragment_antistop.
            return new PutInSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_anti_stop_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTANTISTOP: {
          if ("layout/pi_fragment_antistop_0".equals(tag)) {
            return new PutInListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_antistop is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTAREALIST: {
          if ("layout/pi_fragment_area_list_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_area_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTNEGATIVEWORDS: {
          if ("layout/pi_fragment_negative_words_0".equals(tag)) {
            return new LineEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_negative_words is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTPLAN: {
          if ("layout/pi_fragment_plan_0".equals(tag)) {
            return new TabPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTPLANDETAIL: {
          if ("layout/pi_fragment_plan_detail_0".equals(tag)) {
            return new PlanTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTPUTINMANAGER: {
          if ("layout/pi_fragment_put_in_manager_0".equals(tag)) {
            // pi_fragment_put_in_manager builds AntiStopPlanBinding, not a class named after the
            // layout.
            return new AntiStopPlanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_put_in_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTREGEXNAME: {
          if ("layout/pi_fragment_regexname_0".equals(tag)) {
            return new ModelListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_regexname is invalid. Received: " + tag);
        }
        case  LAYOUT_PIFRAGMENTREGEXNAMEONE: {
          if ("layout/pi_fragment_regexnameone_0".equals(tag)) {
            return new NameInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pi_fragment_regexnameone is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag there throws even though no case follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, this overload returns null for
      // every layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0 without a lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutFileIds.get(tag);
    // Tags missing from LayoutIds give 0, the same not-found value the lookup table uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids other than 0, 1 and 2.
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new instances of both mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new DJDataBinderMapper());
    return result;
  }

  private static class BrIds {
    /**
     * Names for binding variable ids 0 to 2, used only by convertBrIdToString.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(4);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "onClick");
      brIdNames.put(2, "groupPrice");
    }
  }

  private static class LayoutIds {
    /**
     * Tag-to-layout table, the inverse of the tag checks in getDataBinder; its keys must equal the
     * strings compared there.
     */
    static final HashMap<String, Integer> layoutFileIds = new HashMap<String, Integer>(20);

    static {
      layoutFileIds.put("layout/pi_activity_area_0", R.layout.pi_activity_area);
      layoutFileIds.put("layout/pi_activity_batch_manager_0", R.layout.pi_activity_batch_manager);
      layoutFileIds.put("layout/pi_activity_bid_0", R.layout.pi_activity_bid);
      layoutFileIds.put("layout/pi_activity_budget_0", R.layout.pi_activity_budget);
      layoutFileIds.put("layout/pi_activity_detail_0", R.layout.pi_activity_detail);
      layoutFileIds.put("layout/pi_activity_mobile_weight_0", R.layout.pi_activity_mobile_weight);
      layoutFileIds.put("layout/pi_activity_negative_words_0", R.layout.pi_activity_negative_words);
      layoutFileIds.put("layout/pi_activity_one_bid_0", R.layout.pi_activity_one_bid);
      layoutFileIds.put("layout/pi_activity_put_time_0", R.layout.pi_activity_put_time);
      layoutFileIds.put("layout/pi_activity_regexname_0", R.layout.pi_activity_regexname);
      layoutFileIds.put("layout/pi_activity_search_success_0", R.layout.pi_activity_search_success);
      layoutFileIds.put("layout/pi_fragment_anti_stop_detail_0", R.layout.pi_fragment_anti_stop_detail);
      layoutFileIds.put("layout/pi_fragment_antistop_0", R.layout.pi_fragment_antistop);
      layoutFileIds.put("layout/pi_fragment_area_list_0", R.layout.pi_fragment_area_list);
      layoutFileIds.put("layout/pi_fragment_negative_words_0", R.layout.pi_fragment_negative_words);
      layoutFileIds.put("layout/pi_fragment_plan_0", R.layout.pi_fragment_plan);
      layoutFileIds.put("layout/pi_fragment_plan_detail_0", R.layout.pi_fragment_plan_detail);
      layoutFileIds.put("layout/pi_fragment_put_in_manager_0", R.layout.pi_fragment_put_in_manager);
      layoutFileIds.put("layout/pi_fragment_regexname_0", R.layout.pi_fragment_regexname);
      layoutFileIds.put("layout/pi_fragment_regexnameone_0", R.layout.pi_fragment_regexnameone);
    }
  }
}
