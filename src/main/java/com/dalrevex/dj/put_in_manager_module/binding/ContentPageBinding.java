/*
 * Binds a title-plus-content page that has no variables. mapBindings collects four views, the
 * constructor hands three of them to TitleContentBinding, and only the dirty-flag bookkeeping is
 * kept here. executeBindings clears the flags and sets nothing.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrevex.dj.put_in_manager_module.R;

public class ContentPageBinding extends TitleContentBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Through the base constructor's order, mBackView becomes titleText, mTitleView becomes
        // subtitleText and mContentView becomes contentFrame.
        viewIdMap.put(R.id.mBackView, 1);
        viewIdMap.put(R.id.mTitleView, 2);
        viewIdMap.put(R.id.mContentView, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ContentPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots are the root at slot 0 plus the three mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private ContentPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (FrameLayout) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only makes hasPendingBindings report work until executeBindings runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Nothing is bound, so clearing the flags is all a bind pass does.
            this.dirtyFlags = 0L;
        }

    }


}
