/*
 * Abstract binding base for a screen with a back button, a pager, name text views, two radio
 * buttons and a title bar, plus one bindable IClickListener. Every view reference is final and set
 * once by the subclass constructor. setClickListener is left to the subclass, and getClickListener
 * reads the shared protected field.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;

public abstract class ViewPagerPutInBinding extends ViewDataBinding {
    /**
     * Subclasses write this field directly; it is null until set.
     */
    @Bindable
    protected IClickListener clickListener;
    @NonNull
    public final AppCompatImageView backView;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TextView nameInfoView;
    @NonNull
    public final TextView nameStartView;
    @NonNull
    public final RadioButton negativeWords2View;
    @NonNull
    public final RadioButton negativeWordsView;
    @NonNull
    public final TextView contentNameView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TitleWithStatusBarLayout titleLayout;

    /**
     * The parameter order differs from the field order, so the subclass must match it exactly; for
     * example, negativeWords2View comes before negativeWordsView.
     */
    protected ViewPagerPutInBinding(DataBindingComponent component, View view, int sourceUiVisibility,
                                           AppCompatImageView backView, ViewPager pager, TextView nameInfoView, TextView nameStartView, RadioButton negativeWords2View,
                                           RadioButton negativeWordsView, TextView contentNameView, TextView titleView, TitleWithStatusBarLayout titleLayout) {
        super(component, view, sourceUiVisibility);
        this.backView = backView;
        this.pager = pager;
        this.nameInfoView = nameInfoView;
        this.nameStartView = nameStartView;
        this.negativeWords2View = negativeWords2View;
        this.negativeWordsView = negativeWordsView;
        this.contentNameView = contentNameView;
        this.titleView = titleView;
        this.titleLayout = titleLayout;
    }
    /**
     * Implementations decide how storing the listener leads to a view refresh.
     */
    public abstract void setClickListener(@Nullable IClickListener listener);

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
