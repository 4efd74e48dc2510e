/*
 * Binds the news screen layout to a NewsMainViewModel and a NewsActivity. Setters and LiveData
 * callbacks record what changed as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits, clears them and updates only the title view parts whose inputs
 * changed. The model's edit-status LiveData picks the right-hand title text between cancel and
 * edit, and the activity supplies the back and right-click handlers through two reusable listener
 * objects. Bit 0x1 is the edit-status value, 0x2 the model, 0x4 the activity and 0x8 a full
 * invalidation.
 */
package com.dalrevex.dj.setting_module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.setting_module.BR;
import com.dalrevex.dj.setting_module.R;
import com.dalrevex.dj.setting_module.page.news.view.NewsActivity;
import com.dalrevex.dj.setting_module.page.news.vm.NewsMainViewModel;

public class ActivityNewsBindingImpl extends ActivityNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id to its slot in the bindings array filled by mapBindings.
        // Slot 0 is the root and slot 1 the title view; both are found through their tags rather
        // than an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_line, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.horizontal_line2, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Both listeners are kept across rebinds, so a new activity only replaces the target inside
     * the same listener object.
     */
    private ActivityNewsBindingImpl.TitleRightClickListener titleRightListener;
    private ActivityNewsBindingImpl.TitleBackClickListener titleBackListener;

    public ActivityNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the title view and the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the edit-status LiveData that executeBindings registers at
        // slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.dalrevex.dj.business_api.view.title.TitleView) bindings[1]
            , (com.dalrevex.dj.business_api.view.NoScrollViewPager) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags are cleared after mapping, since they were only needed to locate these views.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the title view gets its text even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone matches both masks tested in
                // executeBindings (0xb and 0xc).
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
        boolean variableSet = true;
        // An unknown id returns false, telling the caller the variable does not belong to this
        // layout. An object of the wrong type for a known id throws ClassCastException at the
        // cast.
        if (BR.newsModel == variableId) {
            setNewsModel((NewsMainViewModel) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((NewsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsModel(@Nullable NewsMainViewModel newsModel) {
        this.newsModel = newsModel;
        synchronized(this) {
            // 0x2 falls in mask 0xb but not in 0xc, so a new model recomputes only the right-hand
            // title text, not the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.newsModel);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable NewsActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // 0x4 falls only in mask 0xc, so a new activity rewires the back and right-click
            // listeners and leaves the title text alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds whatever LiveData executeBindings last registered, which is the
                // model's edit status.
                return onChangeNewsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> NewsLoading, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; any other field id is reported as not
        // handled.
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. Changes that arrive during the bind
            // therefore set fresh bits and lead to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsMainViewModel newsModel = this.newsModel;
        java.lang.String newsModelEditStatusJavaLangObjectNullR1RString = null;
        NewsActivity activity = this.activity;
        java.lang.Boolean newsModelEditStatusJavaLangObjectNull = null;
        boolean newsModelEditStatusJavaLangObjectNullR1 = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> newsModelEditStatus = null;
        ActivityNewsBindingImpl.TitleBackClickListener titleBackListenerJavaLangObjectNullActivity = null;
        ActivityNewsBindingImpl.TitleRightClickListener titleRightListenerJavaLangObjectNullActivity = null;

        if ((dirtyFlags & 0xbL) != 0) {



                if (newsModel != null) {
                    // read newsModel.editStatus
                    newsModelEditStatus = newsModel.getEditStatusLiveData();
                }
                // Called even when the LiveData is null, so the previous model's LiveData stops
                // being observed after the model is replaced or cleared.
                updateLiveDataRegistration(0, newsModelEditStatus);


                // A missing model, a missing LiveData or a null value all become false through
                // safeUnbox, which selects setting_edit. Only a value of true selects
                // setting_cancel.
                if (newsModelEditStatus != null) {
                    // read newsModel.editStatus.getValue()
                    newsModelEditStatusJavaLangObjectNull = newsModelEditStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(newsModel.editStatus.getValue())
                newsModelEditStatusJavaLangObjectNullR1 = androidx.databinding.ViewDataBinding.safeUnbox(newsModelEditStatusJavaLangObjectNull);
            if((dirtyFlags & 0xbL) != 0) {
                if(newsModelEditStatusJavaLangObjectNullR1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read newsModel.editStatus.getValue() ? @string/setting_cancel : @string/setting_edit
                newsModelEditStatusJavaLangObjectNullR1RString = ((newsModelEditStatusJavaLangObjectNullR1) ? (titleView.getResources().getString(R.string.setting_cancel)) : (titleView.getResources().getString(R.string.setting_edit)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null activity, both listener variables stay null and the title view is given
            // null listeners.
            if (activity != null) {
                // read (void)activity::clickBackUpBtn
                if (this.titleBackListener == null) {
                    this.titleBackListener = new ActivityNewsBindingImpl.TitleBackClickListener();
                }
                // withActivity returns the same object with its target swapped in, or null when
                // passed null.
                titleBackListenerJavaLangObjectNullActivity = this.titleBackListener.withActivity(activity);
                // read (void)activity::clickEditBtn
                if (this.titleRightListener == null) {
                    this.titleRightListener = new ActivityNewsBindingImpl.TitleRightClickListener();
                }
                titleRightListenerJavaLangObjectNullActivity = this.titleRightListener.withActivity(activity);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleView.setBackListener(titleBackListenerJavaLangObjectNullActivity);
            this.titleView.setRightClickListener(titleRightListenerJavaLangObjectNullActivity);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs whenever bit 0x1, 0x2 or 0x8 is set. For example, the edit-status LiveData
            // flipping to true sets 0x1, and the right-hand text becomes the setting_cancel
            // string.
            this.titleView.setTitle_right_text(newsModelEditStatusJavaLangObjectNullR1RString);
        }
    }

    public static class TitleRightClickListener implements com.dalrevex.dj.business_api.view.title.RightClickListener{
        private NewsActivity value;
        public TitleRightClickListener withActivity(NewsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRightClick(android.view.View arg0) {
             // value is non-null whenever this listener is installed, because withActivity returns
             // null instead of this for a null activity.
             this.value.clickEditBtn(arg0); 
        }
    }
    public static class TitleBackClickListener implements com.dalrevex.dj.business_api.view.title.BackListener{
        private NewsActivity value;
        public TitleBackClickListener withActivity(NewsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void back(android.view.View arg0) {
             this.value.clickBackUpBtn(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
