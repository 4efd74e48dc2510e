/*
 * Data-range dialog with a time group and a device group, both single-select, reusing the grid
 * layout with its first heading changed to "时间". Items marked not selectable ignore taps and are
 * drawn in a fixed color; setDeviceEnabled and resetSelection change that flag on device items.
 * The caller's items are edited in place, and a baseline snapshot is kept from init. Confirm
 * passes the live selected items to the listener. Every close reports a stat event and restores
 * the items to the baseline.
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
import androidx.core.content.ContextCompat;

import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.utils.ParamMap;
import com.dalrevex.dj.business_api.view.LineWrapLayout;
import com.dalrevex.dj.business_api.view.dialog.BaseDialog;
import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class TimeDeviceSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Rows for the time group (position 0) and the device group (position 1), built in init;
     * selectItem and resetSelection act on these.
     */
    private List<View> statusViews;
    private List<View> facilityViews;

    /**
     * index must equal the item's position in its group list, because onClick passes it to
     * selectItem, which compares list positions. selectable is read when a row is built and on
     * each tap.
     */
    public static class TimeDeviceItem {
        private boolean enabled = true;
        private String label = "";
        private int index;
        private int group;
        private String tier;
        private boolean selectable = true;
        private boolean selected = false;
        private int code;

        public TimeDeviceItem setLabel(String label) {
            this.label = label;
            return this;
        }

        public TimeDeviceItem setTier(String tier) {
            this.tier = tier;
            return this;
        }

        public TimeDeviceItem setSelectable(boolean selectable) {
            this.selectable = selectable;
            return this;
        }

        public TimeDeviceItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public TimeDeviceItem setIndex(int index) {
            this.index = index;
            return this;
        }

        public TimeDeviceItem setGroup(int group) {
            this.group = group;
            return this;
        }

        public TimeDeviceItem setCode(int code) {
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
     * Group 0 holds the time items and group 1 the device items; the caller's item objects are
     * stored and changed in place.
     */
    private List<List<TimeDeviceItem>> selections = new ArrayList<>();
    /**
     * Baseline selection, copied in init and on confirm; restoreSavedSelection uses it, and it is
     * reported after a confirm.
     */
    private List<List<TimeDeviceItem>> lastSelected = new ArrayList<>();
    private SelectionListener listener = new NoOpSelectionListener();
    /**
     * True only after the confirm button is pressed; it decides which snapshot is reported and
     * which event name is used.
     */
    private boolean isSetOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.pi_dialog_grid_select;
    }

    @Override
    protected void init(View contentView) {
        // Cleared here so that only a confirm pressed after init counts.
        isSetOk = false;
        ((TextView) contentView.findViewById(R.id.status)).setText("时间");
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
        coverLayout.setOnClickListener(this::onCoverClick);
        LinearLayout contentLayout = contentView.findViewById(R.id.mContentView);
        // Deferred until after layout, so getHeight returns the measured height instead of 0 when
        // the scale-in starts.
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

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof TimeDeviceItem) {
            TimeDeviceItem item = (TimeDeviceItem) v.getTag();
            // Unselectable items return before any state change, so neither the row nor the item
            // flips, even if the row color was set before the flag changed.
            if (!item.selectable) return;
            if (item.group == 0) {
                selectItem(statusViews, item.index);
            } else if (item.group == 1) {
                selectItem(facilityViews, item.index);
            }
        } else {
            if (v == cancelView) {
                dismiss();
            } else if (v == sureView) {
                // The flag and the baseline are set before dismiss, so the close reports the
                // confirmed state and the rollback restores that same state.
                isSetOk = true;
                lastSelected = snapshotSelected();
                // The listener receives the live items, which still hold code, tier and
                // selectable; the snapshot copies leave these at their defaults.
                List<List<TimeDeviceItem>> selectStates = collectSelected();
                listener.onDataConfirm(selectStates);
                dismiss();
            }
        }
    }

    public void setSelections(List<List<TimeDeviceItem>> selections) {
        this.selections.clear();
        this.selections.addAll(selections);
    }

    public void setListener(@NonNull SelectionListener listener) {
        this.listener = listener;
    }

    public static class NoOpSelectionListener implements SelectionListener {
        @Override
        public void onDataConfirm(List<List<TimeDeviceItem>> selectedList) {
        }
    }

    public void resetSelection() {
        //设备选项恢复为可选
        try {
            List<TimeDeviceItem> items = selections.get(1);
            for (TimeDeviceItem item : items) {
                item.setSelectable(true);
            }
        } catch (Exception e) {
        }

        // Both groups go back to their first item; the baseline is untouched, so a close without
        // confirm rolls this back.
        selectItem(statusViews, 0);
        selectItem(facilityViews, 0);
    }

    public void setDeviceEnabled(boolean isOpen) {
        // Acts only on the second device item: its selectable flag follows isOpen, and if it is
        // selected at call time the selection moves to the first device item, whatever isOpen is.
        // With fewer than two groups or device items, get throws before any change and the call
        // does nothing. The rows' selected state and color are not updated here.
        try {
            List<TimeDeviceItem> items = selections.get(1);
            TimeDeviceItem item = items.get(1);
            item.setSelectable(isOpen);
            if (item.selected) {
                item.setSelected(false);
                items.get(0).setSelected(true);
            }
        } catch (Exception e) {
            e.toString();
        }

    }

    public interface SelectionListener {
        void onDataConfirm(List<List<TimeDeviceItem>> selectedList);
    }

    @Override
    public void dismiss() {
        // A confirmed close reports the baseline; otherwise the unconfirmed selection is reported
        // before it is undone.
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
        // The cancel path reports, restores the baseline, then runs the base class handling, just
        // like dismiss.
        if (isSetOk) {
            reportSelection(lastSelected);
        } else {
            reportSelection(snapshotSelected());
        }
        restoreSavedSelection();
        super.onCancel(dialog);
    }

    private void restoreSavedSelection() {
        List<TimeDeviceItem> statusSel = selections.size() > 0 ? selections.get(0) : new ArrayList<>();
        // Each live item is cleared, then copied from the baseline entry with the same index and
        // group. The baseline holds only selected entries, so the result is the baseline
        // selection. The selectable flags are left as they are.
        for (TimeDeviceItem checkStatus : statusSel) {
            checkStatus.selected = false;
            List<TimeDeviceItem> savedItems = lastSelected.size() > 0 ? lastSelected.get(0) : new ArrayList<>();
            for (TimeDeviceItem item : savedItems) {
                copySelectionState(item, checkStatus);
            }
        }
        List<TimeDeviceItem> deviceSel = selections.size() > 1 ? selections.get(1) : new ArrayList<>();
        for (TimeDeviceItem checkStatus : deviceSel) {
            checkStatus.selected = false;
            List<TimeDeviceItem> savedItems = lastSelected.size() > 1 ? lastSelected.get(1) : new ArrayList<>();
            for (TimeDeviceItem item : savedItems) {
                copySelectionState(item, checkStatus);
            }
        }
    }

    private void reportSelection(List<List<TimeDeviceItem>> items) {
        ParamMap.ParamMapBuilder builder = ParamMap.newBuilder();
        List<TimeDeviceItem> statusSel = items.size() > 0 ? items.get(0) : new ArrayList<>();
        // One "time" put is made for each selected time item and one "device" put for each
        // selected device item.
        for (TimeDeviceItem item : statusSel) {
            builder.put("time", item.label);
        }

        List<TimeDeviceItem> deviceSel = items.size() > 1 ? items.get(1) : new ArrayList<>();
        for (TimeDeviceItem item : deviceSel) {
            builder.put("device", item.label);
        }
        // The tier is read from the first live time item, so group 0 must not be empty when the
        // dialog closes; other tier values add no tier entry.
        TimeDeviceItem tag = selections.get(0).get(0);
        if ("plan".equals(tag.tier)) {
            builder.put("tier", "计划");
        } else if ("anti".equals(tag.tier)) {
            builder.put("tier", "关键词");
        }

        if (isSetOk) {
            StatAgent.Companion.reportWithParams(getContext(), "投放管理--数据确定", builder.build());
        } else {
            StatAgent.Companion.reportWithParams(getContext(), "投放管理--数据取消", builder.build());
        }
    }

    private void copySelectionState(TimeDeviceItem src, TimeDeviceItem target) {
        // Matched by index and group because the baseline holds copies, not the live objects.
        if (src.index == target.index && src.group == target.group) {
            target.selected = src.selected;
        }
    }

    /**
     * 保存已有选择状态
     */
    private List<List<TimeDeviceItem>> snapshotSelected() {
        // Always returns two lists. The copies carry index, group, label and selected, with
        // enabled set to false and tier, code and selectable left at their defaults.
        List<List<TimeDeviceItem>> result = new ArrayList<>();
        result.add(new ArrayList<>());
        result.add(new ArrayList<>());

        List<TimeDeviceItem> dataList = selections.size() > 0 ? selections.get(0) : new ArrayList<>();
        for (TimeDeviceItem item : dataList) {
            if (item.selected) {
                TimeDeviceItem nItem = new TimeDeviceItem();
                nItem.enabled = false;
                nItem.setIndex(item.index);
                nItem.setGroup(item.group);
                nItem.setLabel(item.label);
                nItem.setSelected(item.selected);
                result.get(0).add(nItem);
            }
        }

        dataList = selections.size() > 1 ? selections.get(1) : new ArrayList<>();
        for (TimeDeviceItem item : dataList) {
            if (item.selected) {
                TimeDeviceItem nItem = new TimeDeviceItem();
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
    private List<List<TimeDeviceItem>> collectSelected() {
        // Unlike snapshotSelected, this adds the live objects themselves rather than copies.
        List<List<TimeDeviceItem>> result = new ArrayList<>();
        result.add(new ArrayList<>());
        result.add(new ArrayList<>());

        List<TimeDeviceItem> dataList = selections.size() > 0 ? selections.get(0) : new ArrayList<>();
        for (TimeDeviceItem item : dataList) {
            if (item.selected) {
                result.get(0).add(item);
            }
        }

        dataList = selections.size() > 1 ? selections.get(1) : new ArrayList<>();
        for (TimeDeviceItem item : dataList) {
            if (item.selected) {
                result.get(1).add(item);
            }
        }
        return result;
    }

    /**
     * 构建状态and设施数据
     */
    private List<View> buildItemViews(List<TimeDeviceItem> selections) {
        // Text color comes from a selector for selectable items and from one fixed color
        // otherwise, and it is set only here at build time. The chain row, then TextView, then
        // item is what selectItem follows.
        List<View> result = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            View itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.pi_item_grid_select, null, false);
            TimeDeviceItem item = selections.get(i);
            TextView itemView = itemLayout.findViewById(R.id.mItemView);
            itemView.setText(item.label);
            itemView.setSelected(item.selected);
            itemView.setOnClickListener(this);
            if (item.selectable) {
                itemView.setTextColor(ContextCompat.getColorStateList(getContext(), R.drawable.pi_selector_select_button_text_color));
            } else {
                itemView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e3e3e3));
            }
            itemView.setTag(item);
            itemLayout.setTag(itemView);
            result.add(itemLayout);
        }
        return result;
    }

    /**
     * 数据改变
     */
    private void selectItem(List<View> views, int index) {
        // Example with items [P, Q, R] and Q selected: tapping R selects only R. Tapping Q again
        // clears it, and with nothing left P is selected. Tapping P keeps P selected on its own.
        // The isEmpty check below lets an empty group pass with no change.
        for (int i = 0; i < views.size(); i++) {
            View itemLayout = views.get(i);
            View itemView = (View) itemLayout.getTag();
            TimeDeviceItem item = (TimeDeviceItem) itemView.getTag();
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
            // Reads the view state, which the loop above keeps equal to item.selected.
            if (itemView.isSelected()) {
                selected = true;
            }
        }

        if (!selected && !views.isEmpty()) {
            View itemLayout = views.get(0);
            View itemView = (View) itemLayout.getTag();
            TimeDeviceItem item = (TimeDeviceItem) itemView.getTag();
            itemView.setSelected(true);
            item.setSelected(true);
        }
    }
}
