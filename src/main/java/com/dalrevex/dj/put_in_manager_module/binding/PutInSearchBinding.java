/*
 * Declares the base for the search screen's binding. It holds final references to the screen's
 * views, supplied once through the constructor, plus one bindable IClickListener. A concrete
 * subclass finds the views, passes them in and implements setClickListener. getClickListener reads
 * the same protected field back. Nothing here installs listeners or reads view state, so all
 * behaviour comes from the subclass.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.NoDataView;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.managerPutIn.view.PutInTabLayout;

public abstract class PutInSearchBinding extends ViewDataBinding {
    @Bindable
    protected IClickListener clickListener;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final AppCompatImageView searchBackView;
    @NonNull
    public final AppCompatImageView clearView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppCompatImageView searchIconView;
    @NonNull
    public final AppCompatImageView deleteView;
    @NonNull
    public final AppCompatEditText inputView;
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final AppCompatTextView confirmView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NoDataView emptyView;
    @NonNull
    public final AppCompatImageView addView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView bottomTitleView;
    @NonNull
    public final AppCompatImageView bottomIconView;
    @NonNull
    public final ConstraintLayout bottomContentLayout;
    @NonNull
    public final TextView bottomTextView;
    @NonNull
    public final PutInTabLayout tabLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TitleWithStatusBarLayout titleLayout;

    protected PutInSearchBinding(DataBindingComponent component, View view, int sourceUiVisibility,
                                        View statusBarView, LinearLayout linearLayout, AppCompatImageView searchBackView, AppCompatImageView clearView,
                                        ConstraintLayout contentLayout, TextView titleView, AppCompatImageView searchIconView, AppCompatImageView deleteView,
                                        AppCompatEditText inputView, NoDataView noDataView, AppCompatTextView confirmView, RecyclerView recyclerView,
                                        NoDataView emptyView, AppCompatImageView addView, ConstraintLayout bottomLayout, TextView bottomTitleView,
                                        AppCompatImageView bottomIconView, ConstraintLayout bottomContentLayout, TextView bottomTextView, PutInTabLayout tabLayout,
                                        View dividerView, TitleWithStatusBarLayout titleLayout) {
        // Passes the root view and the UI-visibility value to ViewDataBinding before any field is
        // set.
        super(component, view, sourceUiVisibility);
        this.statusBarView = statusBarView;
        this.linearLayout = linearLayout;
        this.searchBackView = searchBackView;
        this.clearView = clearView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.searchIconView = searchIconView;
        this.deleteView = deleteView;
        this.inputView = inputView;
        this.noDataView = noDataView;
        this.confirmView = confirmView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.addView = addView;
        this.bottomLayout = bottomLayout;
        this.bottomTitleView = bottomTitleView;
        this.bottomIconView = bottomIconView;
        this.bottomContentLayout = bottomContentLayout;
        this.bottomTextView = bottomTextView;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
        this.titleLayout = titleLayout;
    }

    /**
     * Subclasses decide how the value is stored and when views are refreshed.
     */
    public abstract void setClickListener(@Nullable IClickListener listener);

    @Nullable
    public IClickListener getClickListener() {
        return clickListener;
    }
}
