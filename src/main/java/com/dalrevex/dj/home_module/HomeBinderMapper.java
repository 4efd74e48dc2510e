/*
 * Creates data binding objects for the home module's six layouts and translates between layout
 * tags, layout resource ids and BR property names. A layout resource id is first mapped to a local
 * constant. The view's root tag is then checked against that layout's expected tag before the
 * matching binding class is built. Unknown layouts give null and mismatched tags throw.
 * collectDependencies lists the base adapters mapper and DJDataBinderMapper.
 */
package com.dalrevex.dj.home_module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.home_module.databinding.ActivityQrCodeScanBindingImpl;
import com.dalrevex.dj.home_module.databinding.ActivityQrCodeScanSuccessBindingImpl;
import com.dalrevex.dj.home_module.databinding.FragmentHomeBindingImpl;
import com.dalrevex.dj.home_module.databinding.ProductCurveBinding;
import com.dalrevex.dj.home_module.databinding.ProductMobileBinding;
import com.dalrevex.dj.home_module.databinding.ProductSearchFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBinderMapper extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which the
     * binder methods treat as an unhandled layout.
     */
    private static final int LAYOUT_HOMEACTIVITYQRCODESCAN = 1;

    private static final int LAYOUT_HOMEACTIVITYQRCODESCANSUCCESS = 2;

    private static final int LAYOUT_HOMEFRAGMENTLAYOUT = 3;

    private static final int LAYOUT_HOMEMOBILEPRODUCTLAYOUT = 4;

    private static final int LAYOUT_HOMESEARCHPRODUCTLAYOUT = 5;

    private static final int LAYOUT_HOMEVIEWPRODUCTLAYOUT = 6;

    /**
     * Keys are layout resource ids and values are the local constants above; every layout
     * registered here also needs a case in the single-view getDataBinder and a tag entry in
     * LayoutIds.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

    static {
        layoutIdMap.put(R.layout.home_activity_qrcode_scan, LAYOUT_HOMEACTIVITYQRCODESCAN);
        layoutIdMap.put(R.layout.home_activity_qrcode_scan_success, LAYOUT_HOMEACTIVITYQRCODESCANSUCCESS);
        layoutIdMap.put(R.layout.home_fragment_layout, LAYOUT_HOMEFRAGMENTLAYOUT);
        layoutIdMap.put(R.layout.home_mobile_product_layout, LAYOUT_HOMEMOBILEPRODUCTLAYOUT);
        layoutIdMap.put(R.layout.home_search_product_layout, LAYOUT_HOMESEARCHPRODUCTLAYOUT);
        layoutIdMap.put(R.layout.home_view_product_layout, LAYOUT_HOMEVIEWPRODUCTLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // For example, R.layout.home_fragment_layout gives 3, the tag must equal
        // "layout/home_fragment_layout_0", and a FragmentHomeBindingImpl is returned; any other id
        // gives 0 and the method returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag throws rather than returning null, because
            // the tag is what confirms the view matches the layout.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_HOMEACTIVITYQRCODESCAN: {
                    // The comparison calls equals on the literal, so any tag that is not this
                    // exact String, including a non-String object, fails and throws
                    // IllegalArgumentException naming the received tag.
                    if ("layout/home_activity_qrcode_scan_0".equals(tag)) {
                        return new ActivityQrCodeScanBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_activity_qrcode_scan is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEACTIVITYQRCODESCANSUCCESS: {
                    if ("layout/home_activity_qrcode_scan_success_0".equals(tag)) {
                        return new ActivityQrCodeScanSuccessBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_activity_qrcode_scan_success is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEFRAGMENTLAYOUT: {
                    if ("layout/home_fragment_layout_0".equals(tag)) {
                        return new FragmentHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_fragment_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEMOBILEPRODUCTLAYOUT: {
                    if ("layout/home_mobile_product_layout_0".equals(tag)) {
                        // Cases 4 to 6 build classes whose names differ from their layouts, so
                        // only this switch sets which binding class each layout gets.
                        return new ProductMobileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_mobile_product_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMESEARCHPRODUCTLAYOUT: {
                    if ("layout/home_search_product_layout_0".equals(tag)) {
                        return new ProductSearchFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_search_product_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEVIEWPRODUCTLAYOUT: {
                    if ("layout/home_view_product_layout_0".equals(tag)) {
                        return new ProductCurveBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_view_product_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
                                         int layoutId) {
        // A null or empty array returns null at once; otherwise only the first view's tag is
        // checked, and a known layout with an untagged first view throws.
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
        // Reverse lookup from tag to layout resource id: "layout/home_fragment_layout_0" gives
        // R.layout.home_fragment_layout, while a null tag or an unregistered tag gives 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id outside 0 to 4 returns null from SparseArray.get.
        String tmpVal = BrIds.brNames.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds two fresh mapper instances on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dalrevex.dj.business_api.DJDataBinderMapper());
        return result;
    }

    private static class BrIds {
        /**
         * Ids 0 to 4 match the first five names in the market module's table, which adds ids 5 and
         * 6.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(6);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "homeWidgetClicks");
            brNames.put(2, "fragment");
            brNames.put(3, "v");
            brNames.put(4, "vm");
        }
    }

    private static class LayoutIds {
        static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(6);

        static {
            // Each key is the same tag string checked in getDataBinder, so a tag changed in one
            // place must be changed in both.
            layoutIdByName.put("layout/home_activity_qrcode_scan_0", R.layout.home_activity_qrcode_scan);
            layoutIdByName.put("layout/home_activity_qrcode_scan_success_0", R.layout.home_activity_qrcode_scan_success);
            layoutIdByName.put("layout/home_fragment_layout_0", R.layout.home_fragment_layout);
            layoutIdByName.put("layout/home_mobile_product_layout_0", R.layout.home_mobile_product_layout);
            layoutIdByName.put("layout/home_search_product_layout_0", R.layout.home_search_product_layout);
            layoutIdByName.put("layout/home_view_product_layout_0", R.layout.home_view_product_layout);
        }
    }
}
