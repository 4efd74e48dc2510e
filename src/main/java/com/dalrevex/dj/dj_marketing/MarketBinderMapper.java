/*
 * Supplies Android data binding lookups for this module: binder creation, tag-to-layout-id and
 * BR-id-to-name translation, and the list of mappers it depends on. Both layout tables hold no
 * entries, so lookups by layout come back with the defaults of 0 or null, and only the BR name
 * table and the dependency list carry data.
 */
package com.dalrevex.dj.dj_marketing;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MarketBinderMapper extends DataBinderMapper {
    /**
     * Maps layout resource ids to local ids; SparseIntArray.get yields 0 for an absent key, so 0
     * means the layout is not handled here.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    public MarketBinderMapper() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // The tag check runs only for a layout registered in layoutIdMap; whichever way it goes,
        // the method ends by returning null.
        if (layoutIdMap.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                         int layoutId) {
        // A null or empty array yields null before any lookup; for a registered layout only the
        // first view's tag is read.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = BrIds.brNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds new instances, adding four mappers in this order, which matches the
        // initial capacity.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalrevex.dj.business_api.DJDataBinderMapper());
        result.add(new com.dalrevex.dj.home_module.HomeBinderMapper());
        result.add(new com.dalrevex.dj.put_in_manager_module.PutInManagerDataBinderMapper());
        return result;
    }

    private static class BrIds {
        /**
         * BR ids 0 through 6 map to property names; an unknown id gives null from SparseArray.get,
         * which convertBrIdToString returns unchanged.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(8);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "homeWidgetClicks");
            brNames.put(2, "fragment");
            brNames.put(3, "v");
            brNames.put(4, "vm");
            brNames.put(5, "onClick");
            brNames.put(6, "groupPrice");
        }
    }

    private static class LayoutIds {

        static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(0);
    }
}
