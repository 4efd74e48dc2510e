/*
 * Binds a six-row selection form onto FormPageBinding. mapBindings collects 29 views, and the
 * private constructor casts them in the base class's parameter order. A shared ClickHandler
 * forwards clicks on eight views to the listener. The listener is kept in FormPageBinding's
 * protected listener field, which getClickListener also returns. invalidateAll and
 * setClickListener set dirty bits. executeBindings reads and clears them under the lock, then
 * attaches or removes the handler.
 */
package com.dalrevex.dj.put_in_manager_module.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.dalrevex.common_api.reward.base.IClickListener;
import com.dalrevex.dj.business_api.view.TitleWithStatusBarLayout;
import com.dalrevex.dj.put_in_manager_module.BindingIds;
import com.dalrevex.dj.put_in_manager_module.R;

public class SelectFormBinding extends FormPageBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These twenty IDs fill slots 9 to 28. The unlisted slots 1 to 8 come from the layout's
        // binding tags and are the eight views that get the click handler.
        viewIdMap.put(R.id.title, 9);
        viewIdMap.put(R.id.mTitleView, 10);
        viewIdMap.put(R.id.mNameStartView, 11);
        viewIdMap.put(R.id.ll1, 12);
        viewIdMap.put(R.id.mSelectView1, 13);
        viewIdMap.put(R.id.mEditView1, 14);
        viewIdMap.put(R.id.ll2, 15);
        viewIdMap.put(R.id.mSelectView2, 16);
        viewIdMap.put(R.id.ll3, 17);
        viewIdMap.put(R.id.mSelectView3, 18);
        viewIdMap.put(R.id.mEditView3, 19);
        viewIdMap.put(R.id.ll4, 20);
        viewIdMap.put(R.id.mSelectView4, 21);
        viewIdMap.put(R.id.mEditView4, 22);
        viewIdMap.put(R.id.ll5, 23);
        viewIdMap.put(R.id.mSelectView5, 24);
        viewIdMap.put(R.id.mEditView5, 25);
        viewIdMap.put(R.id.ll6, 26);
        viewIdMap.put(R.id.mSelectView6, 27);
        viewIdMap.put(R.id.mEditView6, 28);
    }

    @NonNull
    private final LinearLayout rootLayout;

    private SelectFormBinding.ClickHandler clickHandler;

    /**
     * Bit value 1 marks a new listener and bit value 2 a full rebind. invalidateAll in the
     * constructor replaces the -1 with 2.
     */
    private long dirtyFlags = -1L;

    public SelectFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots are the root, eight tagged views and twenty mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
    }

    private SelectFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 28 each appear exactly once. A slot whose widget differs from its cast throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[12],     // llTitleRow
                (LinearLayout) bindings[15],     // llSecondRow
                (LinearLayout) bindings[17],     // llThirdRow
                (LinearLayout) bindings[20],     // llFourthRow
                (LinearLayout) bindings[23],     // llFifthRow
                (LinearLayout) bindings[26],     // llSixthRow
                (AppCompatImageView) bindings[1],
                (AppCompatEditText) bindings[14],
                (AppCompatEditText) bindings[19],
                (AppCompatEditText) bindings[22],
                (AppCompatEditText) bindings[25],
                (AppCompatEditText) bindings[28],
                (View) bindings[2],
                (View) bindings[3],
                (View) bindings[4],
                (View) bindings[5],
                (View) bindings[6],
                (View) bindings[7],
                (TextView) bindings[11],
                (AppCompatCheckBox) bindings[13],
                (AppCompatCheckBox) bindings[16],
                (AppCompatCheckBox) bindings[18],
                (AppCompatCheckBox) bindings[21],
                (AppCompatCheckBox) bindings[24],
                (AppCompatCheckBox) bindings[27],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TitleWithStatusBarLayout) bindings[9]);
        // Clears the binding tags on the eight tagged views that executeBindings later updates,
        // and then on the root.
        this.selectIcon.setTag(null);
        this.divider1.setTag(null);
        this.divider2.setTag(null);
        this.divider3.setTag(null);
        this.divider4.setTag(null);
        this.divider5.setTag(null);
        this.divider6.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Runs last so the first bind sees all fields, including the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit alone satisfies the mask 3 used in executeBindings.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either bit is set, so it stays true until executeBindings resets the
            // flags.
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BindingIds.firstId is handled. Other ids return false, and a non-IClickListener
        // value throws ClassCastException.
        if (BindingIds.firstId == variableId) {
            this.setClickListener((IClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable IClickListener clickListener) {
        // Writes FormPageBinding's listener field, so getClickListener sees the new value at once,
        // before the rebind runs.
        this.listener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifies observers of the bindable listener, then schedules executeBindings.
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
            // The snapshot and reset share one lock, so bits set while binding start the next
            // pass.
            this.dirtyFlags = 0L;
        }
        IClickListener clickListener = this.listener;
        SelectFormBinding.ClickHandler clickHandler = null;

        if ((dirtyFlags & 3L) != 0L) {
            // Example: setClickListener after the first bind leaves flags 1, 1 & 3 = 1, so the
            // cached handler is rebound to the new listener.
            if (clickListener != null) {
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = this.clickHandler = new SelectFormBinding.ClickHandler();
                }
                clickHandler = clickHandler.bind(clickListener);
            }
        }
        // A null listener gives all eight views a null click listener, removing earlier handlers.
        if ((dirtyFlags & 3L) != 0) {
            this.selectIcon.setOnClickListener(clickHandler);
            this.divider1.setOnClickListener(clickHandler);
            this.divider2.setOnClickListener(clickHandler);
            this.divider3.setOnClickListener(clickHandler);
            this.divider4.setOnClickListener(clickHandler);
            this.divider5.setOnClickListener(clickHandler);
            this.divider6.setOnClickListener(clickHandler);
            this.labelText.setOnClickListener(clickHandler);
        }
    }

    public static class ClickHandler implements View.OnClickListener {
        private IClickListener listener;

        public ClickHandler bind(IClickListener listener) {
            this.listener = listener;
            // Null in, null out. executeBindings only calls this with a non-null listener.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Safe only after a non-null bind, the one case where the handler is attached.
            this.listener.onClick(view);
        }
    }
}
