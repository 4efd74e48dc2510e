/*
 * Abstract binding base that holds the back button, content frame, title text and title bar layout
 * of a titled screen, set once through the constructor. Subclasses find the views and supply them.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;

public abstract class TitleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TitleWithStatusBarLayout titleLayout;

    /**
     * The subclass must pass the four views in this parameter order; they are stored as final
     * fields and never replaced.
     */
    protected TitleBinding(DataBindingComponent component, View view, int sourceUiVisibility,
                                  AppCompatImageView backView, FrameLayout contentLayout, TextView titleView, TitleWithStatusBarLayout titleLayout) {
        super(component, view, sourceUiVisibility);
        this.backView = backView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.titleLayout = titleLayout;
    }
}
