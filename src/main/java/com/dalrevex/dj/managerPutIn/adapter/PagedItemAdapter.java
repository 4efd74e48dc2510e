/*
 * Base adapter for paged lists whose rows all use the pi_item_plan layout. PagedListAdapter runs
 * the diff with the subclass's ItemDiffCallback, and onCurrentListChanged keeps the committed list
 * for lookups by position. onCreateViewHolder builds an ItemHolder, which finds its views, wires
 * the click, schedules the title-width fit and then calls initItemView. Each bind re-runs the
 * width fit and passes the item at that position to bindItem, printing any exception instead of
 * throwing it. The title's maximum width is measured once, on the first laid-out row that gives a
 * positive value, and is then shared by every holder.
 */
package com.dalrevex.dj.managerPutIn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.base.DensityUtils;
import com.dalrevex.base.log.Logger;
import com.dalrevex.dj.business_api.callback.IndexedValueCallback;
import com.dalrevex.dj.put_in_manager_module.R;

public abstract class PagedItemAdapter<T> extends PagedListAdapter {

    /**
     * Has no members of its own. It only narrows what the constructor accepts to callbacks written
     * for this adapter family.
     */
    abstract static class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {

    }

    /**
     * While this is null, clicks on rows do nothing.
     */
    private IndexedValueCallback<T> itemClickListener;
    /**
     * Kept alongside the list held by the superclass so binding and clicks can read items by
     * position. It follows the list the superclass has committed, not one still being diffed, so
     * a row bound meanwhile reads from the list that the item count belongs to.
     */
    private PagedList<T> pagedList;
    /**
     * Stays 0 until a row has been laid out wide enough to give a positive width. After that,
     * every row reuses the value without measuring again.
     */
    private int maxTitleWidth;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates each holder through createItemHolder,
        // which returns an ItemHolder.
        bindItemHolder((ItemHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setItemClickListener(IndexedValueCallback<T> l) {
        this.itemClickListener = l;
    }

    PagedItemAdapter(ItemDiffCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onCurrentListChanged(@Nullable PagedList previousList, @Nullable PagedList currentList) {
        // currentList can be null when the list is cleared. Binding then throws inside the try in
        // bindItemHolder, and a click reports a null value.
        pagedList = currentList;
    }

    @NonNull
    public ItemHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pi_item_plan, parent, false);
        return new ItemHolder(itemView);
    }

    public void bindItemHolder(@NonNull ItemHolder holder, int position) {
        try {
            // This is posted again on each bind, so a recycled row gets the shared width once it
            // has been laid out.
            holder.measureTitleWidth();
            // A null item, or a position outside the list, makes bindItem throw. The catch below
            // turns that into a printed stack trace, not a crash.
            bindItem(holder, pagedList.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the ItemHolder constructor before any bind, so subclasses set fixed visibilities
     * here.
     */
    public abstract void initItemView(ItemHolder holder);

    /**
     * Called on each bind with the item read from pagedList.
     */
    public abstract void bindItem(@NonNull ItemHolder holder, T item, int i);

    class ItemHolder extends RecyclerView.ViewHolder {
        FrameLayout selectLayout;
        TextView selectView;
        TextView titleView;
        TextView statusView;
        TextView consumeView;
        TextView lateTimeView;
        TextView clickNumView;
        TextView futureConsumeView;
        TextView averageConsumeView;
        ImageView enterIconView;

        /**
         * The views must be looked up before initItemView runs, because subclasses change their
         * visibility there.
         */
        ItemHolder(@NonNull View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.mSelectLayout);
            selectView = itemView.findViewById(R.id.mSelectView);
            titleView = itemView.findViewById(R.id.mTitleView);
            statusView = itemView.findViewById(R.id.mStatusView);
            consumeView = itemView.findViewById(R.id.mConsumeView);
            lateTimeView = itemView.findViewById(R.id.mLateTimeView);
            clickNumView = itemView.findViewById(R.id.mClickNumView);
            futureConsumeView = itemView.findViewById(R.id.mFutureConsumeView);
            averageConsumeView = itemView.findViewById(R.id.mAverageConsumeView);
            enterIconView = itemView.findViewById(R.id.mEnterIconView);

            itemView.setOnClickListener(this::onItemClick);

            measureTitleWidth();

            initItemView(this);
        }

        private void onItemClick(View view) {
            if (itemClickListener != null) {
                // The position comes from the latest layout. The guard below gives a null value
                // when there is no list or the position is past its end.
                int position = getLayoutPosition();
                T value = (pagedList == null || pagedList.size() <= position) ? null : pagedList.get(position);
                itemClickListener.onResult(position, value);
            }
        }

        void measureTitleWidth() {
            // Posting defers the measurement until the view has been laid out, when getWidth
            // returns real sizes and not 0.
            itemView.post(this::adjustTitleWidth);
        }

        private void adjustTitleWidth() {
            // Measuring is skipped once a positive width has been stored, so only the first row
            // that measures successfully decides the width for all rows.
            if (maxTitleWidth <= 0) {
                // title may take the item width minus a 41dp margin and the status label
                int w1 = (int) DensityUtils.dpToPx(itemView.getContext(), 41f);
                int w2 = statusView.getWidth();
                int w3 = itemView.getWidth();
                int w = w3 - w1 - w2;

                // Before layout both widths are 0, so w is negative and maxTitleWidth stays 0. A
                // later post then measures again.
                if (w > maxTitleWidth) {
                    maxTitleWidth = w;
                }
                Logger.logError("checkWidth    :   w3 = " + w3);
                Logger.logError("checkWidth    :   w1 = " + w1);
                Logger.logError("checkWidth    :   w2 = " + w2);
            }
            Logger.logError("checkWidth    :   w = " + maxTitleWidth);
            Logger.logError("checkWidth");

            // While no width is known, the title keeps the maximum width it already has.
            if (maxTitleWidth > 0) {
                titleView.setMaxWidth(maxTitleWidth);
            }
        }

    }
}
