/*
 * Fills one news row from a DjNewsInfo. The constructor maps the inflated layout's views into an
 * 11-slot array, hands them to the superclass, then invalidateAll schedules a first pass.
 * setNewsInfo registers the object in observable slot 0 and marks bit 0x1, and onFieldChange marks
 * the same bit when that object reports a whole-object change. executeBindings takes and clears
 * the pending bits and, when bit 0x1 or 0x8 is set, rewrites the icon, two backgrounds, two
 * visibilities and two texts from the info's watched, choose, title and content values.
 */
package com.dalrevex.dj.setting_module.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dalrevex.base.DataUtils;
import com.dalrevex.dj.business_api.room.entity.DjNewsInfo;
import com.dalrevex.dj.setting_module.BR;
import com.dalrevex.dj.setting_module.R;

public class NewsItemBinding extends SettingNewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings puts news_time, slide_layout
     * and delete at array slots 8, 9 and 10, after slots 0 to 7, which hold the root and the bound
     * views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.news_time, 8);
        sViewsWithIds.put(R.id.slide_layout, 9);
        sViewsWithIds.put(R.id.delete, 10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout mboundView0;

    public NewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 11 so the array has room for slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds the DjNewsInfo registered by
        // setNewsInfo.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[10]
            , (LinearLayout) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (LinearLayoutCompat) bindings[9]
            );
        // Clears the tags that mapBindings read to locate these views, leaving each view's tag
        // unset.
        this.imageIcon.setTag(null);
        this.infoRow.setTag(null);
        this.sourceText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.itemContainer.setTag(null);
        this.thumbnailImage.setTag(null);
        this.readCountText.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until executeBindings runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-everything bit; executeBindings tests 0x9, so this bit alone
                // makes every bound view refresh on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, which tells the caller this layout has no such variable.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((android.view.View) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DataUtils) variable);
        }
        else if (BR.newsInfo == variableId) {
            setNewsInfo((DjNewsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

/**
 * Stores the reference only; executeBindings never reads hostView or itemViewModel, so no dirty
 * bit is set and no rebind is requested.
 */
public void setView(@Nullable android.view.View View) {
    this.hostView = View;
}
public void setViewModel(@Nullable DataUtils ViewModel) {
    this.itemViewModel = ViewModel;
}
public void setNewsInfo(@Nullable DjNewsInfo NewsInfo) {
    // Moves the observer in slot 0 to the new object, so later change notifications from it reach
    // onFieldChange.
    updateRegistration(0, NewsInfo);
    this.newsInfo = NewsInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.newsInfo);
    // Requests a rebind, which later runs executeBindings with bit 0x1 set.
    super.requestRebind();
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNewsInfo((DjNewsInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsInfo(DjNewsInfo NewsInfo, int fieldId) {
        // Only a whole-object change marks the row dirty; a notification for a single property
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so changes that arrive while binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DjNewsInfo newsInfo = this.newsInfo;
        boolean newsInfoChoose = false;
        java.lang.String newsInfoContent = null;
        boolean newsInfoWatched = false;
        java.lang.String newsInfoTitle = null;
        int newsInfoWatchedVisibility = 0;
        int infoRowBackgroundColor = 0;
        int itemContainerBackgroundColor = 0;
        Drawable imageIconDrawable = null;

        // 0x9 combines the newsInfo bit 0x1 and the rebind-all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {

                // With a null newsInfo the defaults stay: watched and choose are false, so both
                // views become VISIBLE, backgrounds are white, the unselected icon is used and
                // both texts are set to null.
                if (newsInfo != null) {
                    // read newsInfo.watched
                    newsInfoWatched = newsInfo.getWatched();
                    // read newsInfo.title
                    newsInfoTitle = newsInfo.getTitle();
                    // read newsInfo.content
                    newsInfoContent = newsInfo.getContent();
                    // read newsInfo.choose
                    newsInfoChoose = newsInfo.getChoose();
                }
            // These extra bits record the chosen branch in the local copy only; mDirtyFlags is not
            // touched.
            if((dirtyFlags & 0x9L) != 0) {
                if(newsInfoWatched) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(newsInfoChoose) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read newsInfo.watched ? View.GONE : View.VISIBLE
                newsInfoWatchedVisibility = ((newsInfoWatched) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read newsInfo.choose ? @color/color_d8d8d8 : @android:color/white
                infoRowBackgroundColor = ((newsInfoChoose) ? (getColorFromResource(infoRow, R.color.color_d8d8d8)) : (getColorFromResource(infoRow, android.R.color.white)));
                // read newsInfo.choose ? @color/color_d8d8d8 : @android:color/white
                itemContainerBackgroundColor = ((newsInfoChoose) ? (getColorFromResource(itemContainer, R.color.color_d8d8d8)) : (getColorFromResource(itemContainer, android.R.color.white)));
                // read newsInfo.choose ? @drawable/setting_news_choose : @drawable/setting_news_un_choose
                imageIconDrawable = ((newsInfoChoose) ? (getDrawableFromResource(imageIcon, R.drawable.setting_news_choose)) : (getDrawableFromResource(imageIcon, R.drawable.setting_news_un_choose)));
        }
        // Example: watched true and choose false hides sourceText and thumbnailImage with GONE,
        // paints infoRow and itemContainer white and shows setting_news_un_choose.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageIcon, imageIconDrawable);
            ViewBindingAdapter.setBackground(this.infoRow, Converters.convertColorToDrawable(infoRowBackgroundColor));
            this.sourceText.setVisibility(newsInfoWatchedVisibility);
            // timeText receives the content and readCountText receives the title.
            TextViewBindingAdapter.setText(this.timeText, newsInfoContent);
            ViewBindingAdapter.setBackground(this.itemContainer, Converters.convertColorToDrawable(itemContainerBackgroundColor));
            this.thumbnailImage.setVisibility(newsInfoWatchedVisibility);
            TextViewBindingAdapter.setText(this.readCountText, newsInfoTitle);
        }
    }
}
