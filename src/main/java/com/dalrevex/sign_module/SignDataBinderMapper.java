/*
 * Maps the tags and layout ids of seven sign layouts to their binding classes for androidx data
 * binding. A static block fills two tables from the same calls: LAYOUTS from the tag
 * "layout/<name>_0" to the layout id, and NAMES from the id back to the name. getDataBinder checks
 * a view's tag against that name before it builds the binding. getLayoutId looks up in the other
 * direction. collectDependencies passes on the base adapters' mapper for layouts outside these
 * seven.
 */
package com.dalrevex.sign_module;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.sign_module.binding.FragmentMessageBindingImpl;
import com.dalrevex.sign_module.binding.LoginBindingImpl;
import com.dalrevex.sign_module.binding.LoginBindingImpl2;
import com.dalrevex.sign_module.binding.SignAccountBindingImpl;
import com.dalrevex.sign_module.binding.SignDialogBindingImpl;
import com.dalrevex.sign_module.binding.SignFragmentBindingImpl;
import com.dalrevex.sign_module.binding.SignVerificationBindingImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves the sign screens' layouts to their binding classes, as the data-binding compiler would
 * have made it. Layouts it does not know give null, so another mapper can be tried.
 */
public class SignDataBinderMapper extends DataBinderMapper {
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    private static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        layout("sign_activity_sign", R.layout.sign_activity_sign);
        layout("sign_activity_bind_mobile", R.layout.sign_activity_bind_mobile);
        layout("sign_activity_register", R.layout.sign_activity_register);
        layout("sign_activity_forget", R.layout.sign_activity_forget);
        layout("sign_fragment_normal", R.layout.sign_fragment_normal);
        layout("sign_fragment_crm", R.layout.sign_fragment_crm);
        layout("sign_fragment_mobile", R.layout.sign_fragment_mobile);
    }

    /**
     * Keeps both tables in step. For example, sign_fragment_crm is stored under the tag
     * "layout/sign_fragment_crm_0" and under its id.
     */
    private static void layout(String name, int id) {
        LAYOUTS.put("layout/" + name + "_0", id);
        NAMES.put(id, name);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = NAMES.get(layoutId);
        if (name == null) {
            return null;
        }
        // A view with no tag, or with another layout's tag, fails here with
        // IllegalArgumentException instead of getting a binding class that does not fit.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        switch (name) {
            case "sign_activity_sign":
                return new SignDialogBindingImpl(component, view);
            case "sign_activity_bind_mobile":
                return new LoginBindingImpl(component, view);
            case "sign_activity_register":
                return new LoginBindingImpl2(component, view);
            case "sign_activity_forget":
                return new FragmentMessageBindingImpl(component, view);
            case "sign_fragment_normal":
                return new SignFragmentBindingImpl(component, view);
            case "sign_fragment_crm":
                return new SignAccountBindingImpl(component, view);
            // Only sign_fragment_mobile reaches this branch, because NAMES holds just seven names
            // and the other six have their own cases.
            default:
                return new SignVerificationBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout is mapped for the array form, so the caller gets null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0, the result for a layout that is not known here.
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id is turned into a name by this mapper.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
