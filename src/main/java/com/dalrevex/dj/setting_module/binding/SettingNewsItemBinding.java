/*
 * Declares the view fields and bindable variables for one news list item. The binding logic is
 * left to a subclass, which passes the views it has already found to the constructor and assigns
 * the protected variables.
 */
package com.dalrevex.dj.setting_module.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;

/**
 * Every view field is final and non-null, so a subclass must supply all ten views, and each keeps
 * the reference it received for the binding's life.
 */
public abstract class SettingNewsItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final LinearLayout infoRow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sourceText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView commentCountText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView readCountText;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat tagLayout;
    // variables
    @Bindable
    protected com.dalrevex.dj.business_api.room.entity.DjNewsInfo newsInfo;
    /**
     * Only newsInfo has a getter in this class; hostView and itemViewModel are reached through the
     * protected fields by subclasses.
     */
    @Bindable
    protected android.view.View hostView;
    @Bindable
    protected com.dalrevex.base.DataUtils itemViewModel;

    protected SettingNewsItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView imageIcon
            , androidx.appcompat.widget.AppCompatTextView titleText
            , LinearLayout infoRow
            , androidx.appcompat.widget.AppCompatTextView sourceText
            , androidx.appcompat.widget.AppCompatTextView timeText
            , androidx.constraintlayout.widget.ConstraintLayout itemContainer
            , androidx.appcompat.widget.AppCompatImageView thumbnailImage
            , androidx.appcompat.widget.AppCompatTextView commentCountText
            , androidx.appcompat.widget.AppCompatTextView readCountText
            , androidx.appcompat.widget.LinearLayoutCompat tagLayout
    ) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register. The view references are stored as given.
        super(bindingComponent, root, localFieldCount);
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.infoRow = infoRow;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.itemContainer = itemContainer;
        this.thumbnailImage = thumbnailImage;
        this.commentCountText = commentCountText;
        this.readCountText = readCountText;
        this.tagLayout = tagLayout;
    }

    /**
     * Returns the news entry last assigned to the field, or null before any has been assigned.
     */
    @Nullable
    public DjNewsInfo getNewsInfo() {
        return newsInfo;
    }
}
