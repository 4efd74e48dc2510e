/*
 * Abstract binding base for setting_tab_layout. It holds the icon, title and red-dot views plus
 * two bindable fields, newsInfo and view, that subclasses such as SettingItemBinding fill. The
 * static inflate methods build the layout through DataBindingUtil and return the binding for that
 * layout.
 */
package com.dalrevex.dj.setting_module.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;
import com.dalrevex.dj.setting_module.R;

public abstract class SettingTabLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatImageView redDot;
    @Bindable
    protected DjNewsInfo newsInfo;
    @Bindable
    protected android.view.View view;

    /**
     * localFieldCount is the number of observable slots the subclass will use; SettingItemBinding
     * passes 1.
     */
    protected SettingTabLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatImageView icon
        , AppCompatTextView title
        , AppCompatImageView redDot
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.redDot = redDot;
    }

    @NonNull
    public static SettingTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set on DataBindingUtil, which is null if none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingTabLayoutBinding>inflate(inflater, R.layout.setting_tab_layout, root, attachToRoot, bindingComponent);
    }
}
