/*
 * Base for popups that show SortItem rows in a RecyclerView where only one row can be selected.
 * Callers set the items and listener before showing. init builds the adapter over the same items
 * list, and after layout the list's height is animated in from the row count. A tap on an
 * unselected row moves the selection to it, notifies the listener with the row and its position,
 * and closes the popup. A tap on the cover view around the list also closes it.
 */
package com.dalrevex.dj.managerPutIn.view.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.business_api.view.dialog.BaseDialog;
import com.dalrevex.dj.business_api.view.recyclerView.DividerDecoration;
import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 单选列表弹窗基类
 */
public abstract class BaseLinearSortDialog extends BaseDialog {

    /**
     * Null until init runs; setItems skips the refresh while it is null, and the adapter picks up
     * the items when it is created.
     */
    private SortAdapter rvAdapter;

    /**
     * Owned list that setItems refills; it copies the references, so the SortItem objects passed
     * in are shared with the caller.
     */
    private List<SortItem> items = new ArrayList<>();

    private OnItemSelectListener itemListener = new NoOpItemSelectListener();

    @Override
    protected int getLayoutId() {
        return R.layout.pi_dialog_linear_sort;
    }

    @Override
    protected void init(View dialog) {
        RecyclerView recyclerView = dialog.findViewById(R.id.mRlvView);
        recyclerView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(dialog.getContext(),
                0, R.color.color_e3e3e3, 1, 0, 0));
        rvAdapter = new SortAdapter();
        recyclerView.setAdapter(rvAdapter);

        // Row height in pixels, read here because the list height is derived from it once items
        // are known.
        int itemHeight = recyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.pi_linear_sort_item_h);
        FrameLayout coverView = dialog.findViewById(R.id.mCoverView);
        coverView.setOnClickListener(view -> {
            onCoverClicked(view);
        });

        // Posted so the height is set after the RecyclerView is attached and laid out.
        recyclerView.post(() -> {
            adjustDialogHeight(recyclerView, coverView, itemHeight);
        });
    }

    private void onCoverClicked(View view) {
        dismiss();
    }

    private void adjustDialogHeight(RecyclerView recyclerView, FrameLayout coverView, int itemHeight) {
        // 内容高度按条目数加一行计算
        animateScaleYIn(recyclerView, coverView, itemHeight * (items.size() + 1));
    }

    public void setItems(List<SortItem> items) {
        this.items.clear();
        this.items.addAll(items);

        if (rvAdapter != null) rvAdapter.notifyDataSetChanged();
    }

    public void setItemListener(@NonNull OnItemSelectListener listener) {
        itemListener = listener;
    }

    /**
     * Assumes at least one item and an adapter already built by init; clears every row, then
     * selects the first.
     */
    public void resetSelection() {
        for (SortItem item : items) item.setSelected(false);
        items.get(0).setSelected(true);
        rvAdapter.notifyDataSetChanged();
    }

    private class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {

        private class SortViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView iconView;

            SortViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.mNameView);
                iconView = itemView.findViewById(R.id.mIconView);
                itemView.setOnClickListener(view -> {
                    onItemClick(view);
                });
            }

            /**
             * 点击行：选中切换并关闭弹窗，已选中不重复触发
             */
            private void onItemClick(View view) {
                // Layout position is read at click time, so the row index matches what is on
                // screen.
                int position = getLayoutPosition();
                // A tap on the row already selected does nothing and leaves the popup open.
                if (!items.get(position).selected) {
                    toggleSelection(position);
                    SortAdapter.this.notifyDataSetChanged();
                    // The listener runs before dismiss, with the item whose selected flag has just
                    // been set.
                    itemListener.onItemSelected(position, items.get(position));
                    dismiss();
                }
            }

            /**
             * 单选逻辑，仅点击项切换选中，其余均取消
             */
            private void toggleSelection(int pos) {
                // onItemClick calls this only for an unselected row, so the tapped row always ends
                // selected and all others unselected.
                for (int i = 0; i < items.size(); i++) {
                    SortItem item = items.get(i);
                    if (i == pos) {
                        if (item.selected) item.setSelected(false);
                        else item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
            bindItemHolder(holder, position);
        }

        @NonNull
        @Override
        public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public SortViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pi_item_linear_sort, parent, false);
            return new SortViewHolder(view);
        }

        public void bindItemHolder(@NonNull SortViewHolder holder, int position) {
            SortItem item = items.get(position);
            holder.nameView.setText(item.label);

            // Background 0 clears the check image, needed because recycled holders may still show
            // it from a previous row.
            if (item.selected) {
                holder.iconView.setBackgroundResource(R.drawable.pi_select);
            } else {
                holder.iconView.setBackgroundResource(0);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    public interface OnItemSelectListener {
        /**
         * @param position item列表点击的位置
         * @param item 选中的Item对象
         */
        void onItemSelected(int position, SortItem item);
    }

    public static class NoOpItemSelectListener implements OnItemSelectListener {

        @Override
        public void onItemSelected(int position, SortItem item) {
        }
    }

    /**
     * One row: label is the text shown, value is the code passed back, name carries the caller's
     * type tag, and selected drives the check icon. Setters return this so they can be chained.
     */
    public static class SortItem {
        protected String label = "";

        protected boolean selected = false;

        protected String name;

        protected int value;

        public SortItem setLabel(String label) {
            this.label = label;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public SortItem setName(String name) {
            this.name = name;
            return this;
        }

        public SortItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public boolean isSelected() {
            return selected;
        }

        public SortItem setValue(int value) {
            this.value = value;
            return this;
        }

        public int getValue() {
            return value;
        }
    }
}
