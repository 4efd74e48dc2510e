/*
 * Filter dialog with two option groups, a multi-select status group and a single-select device
 * group, each shown as wrapped rows of toggle labels. The caller passes its item lists through
 * setSelections, and taps change those same item objects in place, with a snapshot taken in init
 * as the baseline. Confirm replaces the baseline, hands the live selected items to the listener
 * and closes. Every close then reports the selection as a stat event and rolls the items back to
 * the baseline, so taps that were not confirmed are discarded.
 */
package com.dalrevex.dj.managerPutIn.view.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.utils.ParamMap;
import com.dalrevex.dj.business_api.view.LineWrapLayout;
import com.dalrevex.dj.business_api.view.dialog.BaseDialog;
import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class StatusDeviceSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Rows for group 0 and group 1, in the same order as their item lists; built in init, so
     * resetSelection needs init to have run first.
     */
    private List<View> statusViews;
    private List<View> facilityViews;

    /**
     * One option in a group: group is 0 for status or 1 for device. index must equal the item's
     * position in its group list, because onClick passes index while toggleItem and
     * selectExclusive compare it with list positions. tier is read only from the first status item
     * when reporting.
     */
    public static class StatusDeviceItem {
        private boolean enabled = true;
        private String label = "";
        private int index;
        private int group;
        private boolean selected = false;
        private String tier;
        private int code;

        public StatusDeviceItem setLabel(String label) {
            this.label = label;
            return this;
        }

        public StatusDeviceItem setTier(String tier) {
            this.tier = tier;
            return this;
        }

        public StatusDeviceItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public StatusDeviceItem setIndex(int index) {
            this.index = index;
            return this;
        }

        public StatusDeviceItem setGroup(int group) {
            this.group = group;
            return this;
        }

        public StatusDeviceItem setCode(int code) {
            this.code = code;
            return this;
        }

        public int getCode() {
            return code;
        }
    }


    private View cancelView;
    private View sureView;
    /**
     * Position 0 holds the status items and position 1 the device items; a group that is absent is
     * treated as an empty list, except where reportSelection reads the first status item.
     */
    private List<List<StatusDeviceItem>> selections = new ArrayList<>();
    /**
     * Copies of the selected items per group, taken in init and replaced on confirm;
     * restoreSavedSelection rolls the live items back to this.
     */
    private List<List<StatusDeviceItem>> lastSelected = new ArrayList<>();
    /**
     * Starts as a listener that does nothing, so onClick can call it without a null check.
     */
    private SelectionListener listener = new NoOpSelectionListener();
    /**
     * Set only by the confirm button and cleared in init; it decides which snapshot is reported
     * and which event name is used on close.
     */
    private boolean isSetOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.pi_dialog_grid_select;
    }

    /**
     * Builds both rows from the current item state, wires the buttons and the cover, and takes the
     * snapshot last so the baseline matches what the rows show.
     */
    @Override
    protected void init(View contentView) {
        isSetOk = false;
        LineWrapLayout statusLayout = contentView.findViewById(R.id.mStatusLayout);
        statusViews = buildItemViews(selections.size() > 0 ? selections.get(0) : new ArrayList<>());
        statusLayout.setData(statusViews);
        LineWrapLayout facilityLayout = contentView.findViewById(R.id.mFacilityLayout);
        facilityViews = buildItemViews(selections.size() > 1 ? selections.get(1) : new ArrayList<>());
        facilityLayout.setData(facilityViews);
        cancelView = contentView.findViewById(R.id.mCancelView);
        cancelView.setOnClickListener(this);
        sureView = contentView.findViewById(R.id.mSureView);
        sureView.setOnClickListener(this);
        FrameLayout coverLayout = contentView.findViewById(R.id.mCoverView);
        // Tapping the cover view closes the dialog through dismiss, the same path as the cancel
        // button.
        coverLayout.setOnClickListener(this::onCoverClick);
        LinearLayout contentLayout = contentView.findViewById(R.id.mContentView);
        // Posted so the content height is read after layout; before the first layout pass
        // getHeight returns 0.
        contentLayout.post(() -> syncCoverHeight(contentLayout, coverLayout));
        lastSelected = snapshotSelected();
    }

    private void onCoverClick(View v) {
        dismiss();
    }

    private void syncCoverHeight(LinearLayout contentLayout, FrameLayout coverLayout) {
        int contentLayoutHeight = contentLayout.getHeight();
        animateScaleYIn(contentLayout, coverLayout, contentLayoutHeight);
    }

    public interface SelectionListener {
        void onConfirm(List<List<StatusDeviceItem>> selectedList);
    }

    public static class NoOpSelectionListener implements SelectionListener {
        @Override
        public void onConfirm(List<List<StatusDeviceItem>> selectedList) {
        }
    }

    public void setSelections(List<List<StatusDeviceItem>> selections) {
        this.selections.clear();
        this.selections.addAll(selections);
    }

    public void setListener(@NonNull SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the status group to only its first item and the device group to its first item. The
     * baseline is not changed, so a later close without confirm rolls this back.
     */
    public void resetSelection() {
        toggleItem(statusViews, 0);
        selectExclusive(facilityViews, 0);
    }


    @Override
    public void onClick(View v) {
        // Only item labels carry an item as tag, set by buildItemViews; any other view is matched
        // against the two buttons.
        if (v.getTag() instanceof StatusDeviceItem) {
            StatusDeviceItem item = (StatusDeviceItem) v.getTag();
            if (item.group == 0) {
                toggleItem(statusViews, item.index);
            } else if (item.group == 1) {
                selectExclusive(facilityViews, item.index);
            }
        } else {
            if (v == cancelView) {
                dismiss();
            } else if (v == sureView) {
                // The flag and the new baseline are set before dismiss, so dismiss reports the
                // confirmed state and its rollback restores that same state instead of undoing it.
                isSetOk = true;
                lastSelected = snapshotSelected();
                // The listener gets the live item objects, not the snapshot copies, so it can read
                // their code.
                List<List<StatusDeviceItem>> selectStates = collectSelected();
                listener.onConfirm(selectStates);
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // A confirmed close reports the baseline; any other close reports the taps as they stand,
        // before they are rolled back.
        if (isSetOk) {
            reportSelection(lastSelected);
        } else {
            reportSelection(snapshotSelected());
        }
        restoreSavedSelection();
        super.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (isSetOk) {
            reportSelection(lastSelected);
        } else {
            reportSelection(snapshotSelected());
        }
        restoreSavedSelection();
        super.onCancel(dialog);
    }

    private void restoreSavedSelection() {
        //取消恢复原来的选择
        List<StatusDeviceItem> statusSel = selections.size() > 0 ? selections.get(0) : new ArrayList<>();
        // Each live item is cleared, then set from the saved copy with the same index and group.
        // The copies are all selected ones, so an item ends selected exactly when it was in the
        // baseline. Example: the baseline holds index 2 only and live items 1 and 2 are selected,
        // so afterwards only 2 is selected. The row TextViews are not touched here.
        for (StatusDeviceItem checkStatus : statusSel) {
            checkStatus.selected = false;
            List<StatusDeviceItem> savedItems = lastSelected.size() > 0 ? lastSelected.get(0) : new ArrayList<>();
            for (StatusDeviceItem item : savedItems) {
                copySelectionState(item, checkStatus);
            }
        }
        List<StatusDeviceItem> deviceSel = selections.size() > 1 ? selections.get(1) : new ArrayList<>();
        for (StatusDeviceItem checkStatus : deviceSel) {
            checkStatus.selected = false;
            List<StatusDeviceItem> savedItems = lastSelected.size() > 1 ? lastSelected.get(1) : new ArrayList<>();
            for (StatusDeviceItem item : savedItems) {
                copySelectionState(item, checkStatus);
            }
        }
    }

    private void reportSelection(List<List<StatusDeviceItem>> items) {
        ParamMap.ParamMapBuilder builder = ParamMap.newBuilder();
        // Each status label is followed by "、", so labels A and B give "A、B、", and an empty group
        // gives "".
        List<StatusDeviceItem> statusSel = items.size() > 0 ? items.get(0) : new ArrayList<>();
        StringBuilder label = new StringBuilder();
        for (StatusDeviceItem item : statusSel) {
            label.append(item.label).append("、");
        }
        builder.put("status", label.toString());

        List<StatusDeviceItem> deviceSel = items.size() > 1 ? items.get(1) : new ArrayList<>();
        // One put call is made under the same key for each selected device item.
        for (StatusDeviceItem item : deviceSel) {
            builder.put("device", item.label);
        }

        // The tier comes from the first live status item, so that group must hold at least one
        // item when the dialog closes. Tier values other than "plan" and "anti" add no tier entry.
        StatusDeviceItem tag = selections.get(0).get(0);
        if ("plan".equals(tag.tier)) {
            builder.put("tier", "计划");
        } else if ("anti".equals(tag.tier)) {
            builder.put("tier", "关键词");
        }

        // The event name depends only on whether the confirm button was pressed.
        if (isSetOk) {
            StatAgent.Companion.reportWithParams(getContext(), "投放管理--筛选确定", builder.build());
        } else {
            StatAgent.Companion.reportWithParams(getContext(), "投放管理--筛选取消", builder.build());
        }
    }

    private void copySelectionState(StatusDeviceItem src, StatusDeviceItem target) {
        // Items are matched by their index and group fields rather than by identity, because the
        // saved items are copies.
        if (src.index == target.index && src.group == target.group) {
            target.selected = src.selected;
        }
    }

    /**
     * 保存已有选择状态
     */
    private List<List<StatusDeviceItem>> snapshotSelected() {
        // Always returns two group lists, even when selections has fewer groups. Each copy keeps
        // index, group, label and selected, has enabled set to false, and leaves tier and code
        // unset, so later taps on the live items do not change it.
        List<List<StatusDeviceItem>> result = new ArrayList<>();
        result.add(new ArrayList<>());
        result.add(new ArrayList<>());

        List<StatusDeviceItem> dataList = selections.size() > 0 ? selections.get(0) : new ArrayList<>();
        for (StatusDeviceItem item : dataList) {
            if (item.selected) {
                StatusDeviceItem nItem = new StatusDeviceItem();
                nItem.enabled = false;
                nItem.setIndex(item.index);
                nItem.setGroup(item.group);
                nItem.setLabel(item.label);
                nItem.setSelected(item.selected);
                result.get(0).add(nItem);
            }
        }

        dataList = selections.size() > 1 ? selections.get(1) : new ArrayList<>();
        for (StatusDeviceItem item : dataList) {
            if (item.selected) {
                StatusDeviceItem nItem = new StatusDeviceItem();
                nItem.enabled = false;
                nItem.setIndex(item.index);
                nItem.setGroup(item.group);
                nItem.setLabel(item.label);
                nItem.setSelected(item.selected);
                result.get(1).add(nItem);
            }
        }
        return result;
    }

    /**
     * 保存已选择状态
     */
    private List<List<StatusDeviceItem>> collectSelected() {
        List<List<StatusDeviceItem>> result = new ArrayList<>();
        result.add(new ArrayList<>());
        result.add(new ArrayList<>());

        List<StatusDeviceItem> dataList = selections.size() > 0 ? selections.get(0) : new ArrayList<>();
        for (StatusDeviceItem item : dataList) {
            if (item.selected) {
                result.get(0).add(item);
            }
        }

        dataList = selections.size() > 1 ? selections.get(1) : new ArrayList<>();
        for (StatusDeviceItem item : dataList) {
            if (item.selected) {
                result.get(1).add(item);
            }
        }
        return result;
    }

    /**
     * 构建状态and设施数据
     */
    private List<View> buildItemViews(List<StatusDeviceItem> selections) {
        // Each label TextView gets the item as tag and this dialog as click listener, and the
        // row's tag is the TextView. toggleItem and selectExclusive follow that chain from row to
        // item. Rows are inflated with no parent, which is why InflateParams is suppressed.
        List<View> result = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.pi_item_grid_select, null, false);
            StatusDeviceItem item = selections.get(i);
            TextView itemView = itemLayout.findViewById(R.id.mItemView);
            itemView.setText(item.label);
            itemView.setSelected(item.selected);
            itemView.setOnClickListener(this);
            itemView.setTag(item);
            itemLayout.setTag(itemView);
            result.add(itemLayout);
        }
        return result;
    }

    /**
     * “全部”和其它Item是互斥的。
     * <p>
     * 1. 当前选择项“全部”未选中
     * 2. 当前选择项，非“全部”
     * ----> 清除“全部”的选中状态，设置当前选择的状态
     * 3. 当前选择项，“全部”
     * ----> 清除未选择“全部”的选中状态，设置当前选择的状态
     * 4. 当前选择项“全部”已选中
     * ----> 不做任何操作
     * 5. 如果选择的选项都没有选中，则设置“全部”选中。
     */
    private void toggleItem(List<View> views, int index) {
        // Example with items [全部, A, B] and A selected: tapping B selects B, clears item 0 and
        // keeps A. Tapping A then clears A, leaving B. Tapping B again leaves nothing selected, so
        // the fallback below selects item 0. Tapping item 0 selects it and clears all others.
        for (int i = 0; i < views.size(); i++) {
            View itemLayout = views.get(i);
            View itemView = (View) itemLayout.getTag();
            StatusDeviceItem item = (StatusDeviceItem) itemView.getTag();
            if (i == index) {
                if (i != 0 && item.selected) {
                    itemView.setSelected(false);
                    item.setSelected(false);
                } else {
                    itemView.setSelected(true);
                    item.setSelected(true);
                }
            }
            // && binds tighter than ||, so this clears every other item when item 0 is tapped, and
            // clears item 0 when any other item is tapped.
            if (index == 0 && i != index || index != 0 && i == 0) {
                itemView.setSelected(false);
                item.setSelected(false);
            }
        }

        boolean selected = false;
        for (View itemLayout : views) {
            View itemView = (View) itemLayout.getTag();
            // Reads the TextView state, which the loop above keeps equal to item.selected.
            if (itemView.isSelected()) {
                selected = true;
            }
        }

        if (!selected) {
            View itemLayout = views.get(0);
            View itemView = (View) itemLayout.getTag();
            StatusDeviceItem item = (StatusDeviceItem) itemView.getTag();
            itemView.setSelected(true);
            item.setSelected(true);
        }
    }

    /**
     * 单选：选中当前项并清除其它项；再次点击已选中的非首项则取消选中；
     * 如果都没有选中，则设置第一项选中。
     */
    private void selectExclusive(List<View> views, int index) {
        // Example with items [X, Y, Z] and Y selected: tapping Z selects only Z. Tapping Y again
        // clears it, and the fallback selects X. Tapping X always leaves X selected on its own.
        for (int i = 0; i < views.size(); i++) {
            View itemLayout = views.get(i);
            View itemView = (View) itemLayout.getTag();
            StatusDeviceItem item = (StatusDeviceItem) itemView.getTag();
            if (i == index) {
                if (i != 0 && item.selected) {
                    itemView.setSelected(false);
                    item.setSelected(false);

                } else {
                    itemView.setSelected(true);
                    item.setSelected(true);
                }
            } else {
                itemView.setSelected(false);
                item.setSelected(false);
            }
        }

        boolean selected = false;
        for (View itemLayout : views) {
            View itemView = (View) itemLayout.getTag();
            if (itemView.isSelected()) {
                selected = true;
            }
        }

        if (!selected) {
            View itemLayout = views.get(0);
            View itemView = (View) itemLayout.getTag();
            StatusDeviceItem item = (StatusDeviceItem) itemView.getTag();
            itemView.setSelected(true);
            item.setSelected(true);
        }
    }
}
