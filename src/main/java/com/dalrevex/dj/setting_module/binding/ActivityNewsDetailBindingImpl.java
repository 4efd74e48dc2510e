/*
 * Binds the news detail layout to a NewsDetailViewModel whose title and content are LiveData
 * strings. Changes are recorded in mDirtyFlags: 0x1 for the title LiveData, 0x2 for the content
 * LiveData, 0x4 for the model and 0x8 for a full invalidation. executeBindings applies only the
 * parts whose bits are set. The title goes to the title view's name, the content goes to the
 * titleText view, and the model itself is handed to the title view as its back listener.
 */
package com.dalrevex.dj.setting_module.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrevex.dj.setting_module.BR;
import com.dalrevex.dj.setting_module.page.news.vm.NewsDetailViewModel;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is looked up by id; all three views are located through their tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ActivityNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the title view at 1 and titleText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the title LiveData at slot 0 and the content LiveData at slot 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.dalrevex.dj.business_api.view.title.TitleView) bindings[1]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The variable is matched under BR.newsModel, so callers must set it with that id.
        if (BR.newsModel == variableId) {
            setNewsDetailModel((NewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsDetailModel(@Nullable NewsDetailViewModel newsDetailModel) {
        this.newsDetailModel = newsDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under BR.newsModel, matching the id accepted in setVariable.
        notifyPropertyChanged(BR.newsModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                // Slot 1 is registered with the model's content LiveData in executeBindings, so
                // onChangeName reacts to content changes.
                return onChangeName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeName(androidx.lifecycle.MutableLiveData<java.lang.String> Name, int fieldId) {
        // Bit 0x2 only feeds mask 0xe, so only the titleText content is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsDetailViewModel newsModel = this.newsDetailModel;
        java.lang.String newsModelContentJavaLangObjectNull = null;
        java.lang.String newsModelTitleJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> newsModelContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> newsModelTitle = null;

        // Mask 0xf only guards the reads; the narrower masks below decide which LiveData is
        // fetched and registered again.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (newsModel != null) {
                        // read newsModel.title
                        newsModelTitle = newsModel.getTitle();
                    }
                    // Passing null stops observing the old title LiveData when the model is gone
                    // or has no title.
                    updateLiveDataRegistration(0, newsModelTitle);


                    if (newsModelTitle != null) {
                        // read newsModel.title.getValue()
                        newsModelTitleJavaLangObjectNull = newsModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (newsModel != null) {
                        // read newsModel.content
                        newsModelContent = newsModel.getContent();
                    }
                    // The same null handling applies to the content LiveData at slot 1.
                    updateLiveDataRegistration(1, newsModelContent);


                    if (newsModelContent != null) {
                        // read newsModel.content.getValue()
                        newsModelContentJavaLangObjectNull = newsModelContent.getValue();
                    }
            }
        }
        // Worked case: a content update sets only 0x2. Since 0x2 & 0xe is non-zero while 0x2 & 0xd
        // and 0x2 & 0xc are zero, only the text of titleText changes. A null model gives null
        // text.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, newsModelContentJavaLangObjectNull);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The model object is passed directly as the back listener, so a null model leaves the
            // title view with a null listener.
            this.titleView.setBackListener(newsModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for bit 0x1, 0x4 or 0x8; a null model or a null title value passes null.
            this.titleView.setTitle_name(newsModelTitleJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
