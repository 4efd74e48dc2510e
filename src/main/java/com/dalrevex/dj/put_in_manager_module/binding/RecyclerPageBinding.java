/*
 * Binds a list page, with a RecyclerView and a NoDataView among ten collected views, onto
 * BatchBinding. One shared ClickHandler forwards clicks on mAllView, mStartStopView,
 * mChangeBudgetView and mDeleteView to the inherited listener. setClickListener and invalidateAll
 * set dirty bits and request a rebind. executeBindings takes and clears the bits under the lock,
 * then sets or removes the handler on those four views.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.NoDataView;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

public class RecyclerPageBinding extends BatchBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 5 to 9 come from these IDs, and the unlisted slots 1 to 4 are filled from binding
        // tags. mBackView goes to the base but gets no handler here.
        viewIdMap.put(R.id.title, 5);
        viewIdMap.put(R.id.mBackView, 6);
        viewIdMap.put(R.id.mTitleView, 7);
        viewIdMap.put(R.id.mRlvView, 8);
        viewIdMap.put(R.id.mNoDataView, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private ClickHandler clickHandler;

    /**
     * Bit value 1 marks a new listener and bit value 2 a full rebind. The -1 is overwritten with 2
     * by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public RecyclerPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root, four tagged views and five mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    private RecyclerPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order. Every slot from 1 to 9 is used
        // once.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (NoDataView) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[2], (TextView) bindings[7], (TitleWithStatusBarLayout) bindings[5]);
        // Clears the binding tags on the four action views and the root after collection.
        this.mAllView.setTag(null);
        this.mStartStopView.setTag(null);
        this.mChangeBudgetView.setTag(null);
        this.mDeleteView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Must come after the fields are set, because the bind touches the four action views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 alone passes the mask-3 test in executeBindings.
            this.dirtyFlags = 2L;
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
        boolean variableSet = true;
        // Returns false for any other id, and a wrong value type throws ClassCastException.
        if (BindingIds.firstId == variableId) {
            this.setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // Null is accepted and leads the next bind to clear the four listeners.
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BindingIds.firstId);
        super.requestRebind();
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
            // Reading and zeroing together under the lock keeps a concurrent setClickListener from
            // being lost.
            this.dirtyFlags = 0L;
        }
        IClickListener clickListener = this.clickListener;
        ClickHandler clickHandler = null;

        if ((dirtyFlags & 3L) != 0L) {
            // Example: with flags 2 and a listener already set, the handler is created once,
            // cached and bound, and later binds reuse it.
            if (clickListener != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = this.clickHandler = new ClickHandler();
                }
                clickHandler = clickHandler.bind(clickListener);
            }
        }
        // A null clickHandler removes the listeners from all four views.
        if ((dirtyFlags & 3L) != 0) {
            this.mAllView.setOnClickListener(clickHandler);
            this.mStartStopView.setOnClickListener(clickHandler);
            this.mChangeBudgetView.setOnClickListener(clickHandler);
            this.mDeleteView.setOnClickListener(clickHandler);
        }
    }

    public static class ClickHandler implements View.OnClickListener {
        private IClickListener listener;

        public ClickHandler bind(IClickListener listener) {
            this.listener = listener;
            // A null listener yields null, which suits setOnClickListener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Forwards the clicked view unchanged, so the listener tells the four views apart
            // itself.
            this.listener.onClick(view);
        }
    }
}
