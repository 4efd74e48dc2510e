/*
 * Shows four filter popups below this tab bar: a single-choice list, a status-and-device grid, a
 * date-and-device grid and a date list. Each show method toggles its popup. A tap while it is
 * showing closes it. Otherwise the method measures the bar's bottom, builds the popup on first
 * use, shows it and reports true to the status callback, and the first three show methods also
 * close each other's popups. Built popups are kept and reused, and the layout is the listener of
 * each one, forwarding results to the listeners set from outside. A confirmed status/device choice
 * decides whether the date/device grid's second device option can be picked, and a suppression
 * flag blocks every show call until enableShowing.
 */
package com.dalrevex.dj.managerPutIn.view;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.business_api.view.dialog.BaseDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.BaseLinearSortDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.DetailPageStatDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.PlanTierDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.StatusDeviceSelectDialog;
import com.dalrevex.dj.managerPutIn.view.dialog.TimeDeviceSelectDialog;
import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制4个筛选弹窗的显隐、锚点坐标与回调分发
 * 实现三个选项接口，将选择结果转发给外部监听器
 */
public class PutInTabLayout extends RelativeLayout implements BaseLinearSortDialog.OnItemSelectListener, TimeDeviceSelectDialog.SelectionListener, StatusDeviceSelectDialog.SelectionListener {
    /**
     * Tab 栏底部的 Y 坐标（屏幕绝对坐标），用于弹窗顶部对齐
     * 惰性测量：getHeight() 在首次布局前返回 0，第一次 show 时测量
     */
    private int anchorBottom;

    /**
     * Set by casting the view's Context, so this view must be inflated with a FragmentActivity
     * context or the constructor throws ClassCastException; every popup is shown on it.
     */
    private FragmentActivity activity;

    /**
     * Each popup field stays null until its show method first runs, then holds the same instance
     * for the life of this view.
     */
    private TimeDeviceSelectDialog gridDataDialog;

    private StatusDeviceSelectDialog gridSelectDialog;

    private PlanTierDialog linearSortDialog;

    private DetailPageStatDialog dataSortDialog;

    /**
     * 抑制标记：为 true 时所有 show 方法均不执行
     */
    private boolean suppressed = false;

    /**
     * Every callback and listener field starts as a no-op, so calls on them need no null checks,
     * and the setters take only non-null values.
     */
    private DialogStatusCallback statusCallback = new NoOpDialogStatusCallback();

    /**
     * Outer listeners that receive the results this layout gets as each popup's listener;
     * replacing one takes effect even for popups already built.
     */
    private BaseLinearSortDialog.OnItemSelectListener linearSortListener = new BaseLinearSortDialog.NoOpItemSelectListener();
    private StatusDeviceSelectDialog.SelectionListener gridSelectListener = new StatusDeviceSelectDialog.NoOpSelectionListener();
    private TimeDeviceSelectDialog.SelectionListener gridDataListener = new TimeDeviceSelectDialog.NoOpSelectionListener();

    /**
     * Filled by createGridSelect and read by onConfirm, which compares against index 2, so the
     * device mapper array needs at least three entries.
     */
    private int[] deviceIds;

    /**
     * 网格选择弹窗中设备组的选中状态，为 true 时数据弹窗的第二个设备选项不可选
     */
    private boolean allDevicesChecked = false;

    public PutInTabLayout(Context context) {
        this(context, null);
    }

    public PutInTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the activity is bound whatever way the view is created.
     */
    public PutInTabLayout(Context context, AttributeSet attr, int defStyleAtr) {
        super(context, attr, defStyleAtr);
        bindActivity(context);
    }

    private void bindActivity(Context context) {
        activity = (FragmentActivity) context;
    }

    public interface DialogStatusCallback {
        /**
         * @param button 触发弹窗的按钮
         * @param show true 弹窗显示，false 弹窗关闭
         */
        void onStatusChanged(View button, boolean show);
    }

    public void setDialogStatusCallback(@NonNull DialogStatusCallback callback) {
        statusCallback = callback;
    }

    public void setLinearSortItemClickListener(@NonNull BaseLinearSortDialog.OnItemSelectListener listener) {
        linearSortListener = listener;
    }

    public void setGridSelectButtonClickListener(@NonNull StatusDeviceSelectDialog.SelectionListener listener) {
        gridSelectListener = listener;
    }

    public void setGridDataButtonClickListener(@NonNull TimeDeviceSelectDialog.SelectionListener listener) {
        gridDataListener = listener;
    }

    /**
     * 显示单级排序弹窗，已显示时关闭
     */
    public synchronized void showLinearSort(View button, String type) {
        // Checked before the suppression flag, so a popup that is open can still be closed by its
        // button while suppressed.
        if (dismissIfShowing(linearSortDialog)) return;
        if (suppressed) return;
        // Must run before createLinearSort, which copies anchorBottom into the popup's top offset.
        measureAnchor();
        // The grid popups are closed so they do not stack with this one.
        dismissIfShowing(gridSelectDialog);
        dismissIfShowing(gridDataDialog);
        createLinearSort(button, type);
        linearSortDialog.show(activity);
        statusCallback.onStatusChanged(button, true);
    }

    /**
     * 显示网格多选弹窗（状态+设备），已显示时关闭
     */
    public synchronized void showGridSelect(View button, String type) {
        if (dismissIfShowing(gridSelectDialog)) return;
        if (suppressed) return;
        measureAnchor();
        dismissIfShowing(linearSortDialog);
        dismissIfShowing(gridDataDialog);
        createGridSelect(button, type);
        gridSelectDialog.show(activity);
        statusCallback.onStatusChanged(button, true);
    }

    /**
     * 显示网格数据选择弹窗（日期+设备），已显示时关闭
     */
    public synchronized void showGridData(View button, String type) {
        if (dismissIfShowing(gridDataDialog)) return;
        if (suppressed) return;
        measureAnchor();
        dismissIfShowing(linearSortDialog);
        dismissIfShowing(gridSelectDialog);
        createGridData(button, type);
        gridDataDialog.show(activity);
        statusCallback.onStatusChanged(button, true);
    }

    /**
     * 显示日期单选列表弹窗，已显示时关闭
     */
    public synchronized void showDataSort(View button, String type) {
        if (dismissIfShowing(dataSortDialog)) return;
        if (suppressed) return;
        measureAnchor();
        // Unlike the other three, this does not close any other popup first.
        createDataSort(button, type);
        dataSortDialog.show(activity);
        statusCallback.onStatusChanged(button, true);
    }

    /**
     * 惰性测量：首次 show 时 getHeight() 才有效
     */
    private void measureAnchor() {
        // Zero means not yet measured; getHeight() is zero until the first layout pass. Example:
        // bar top at screen y 200 with height 96 gives 296, cached for later calls. Each popup
        // reads this value only when it is built.
        if (anchorBottom == 0) {
            int[] loc = new int[2];
            this.getLocationOnScreen(loc);
            anchorBottom = loc[1] + this.getHeight();
        }
    }

    /**
     * 单级排序弹窗：首次 show 时创建，根据 type 加载计划/防停屏选项
     */
    private void createLinearSort(View button, String type) {
        // Built only once, so the type and button of the first call decide the items and which
        // button the dismiss callbacks report.
        if (linearSortDialog != null) return;

        linearSortDialog = new PlanTierDialog();
        linearSortDialog.setTopOffset(anchorBottom);

        String[] items;
        int[] ids;
        // Only "plan" and "anti" load items.
        switch (type) {
            case "plan":
                items = button.getContext().getResources().getStringArray(R.array.pi_plan_linear_sort);
                ids = button.getContext().getResources().getIntArray(R.array.pi_plan_linear_sort_mapper);
                break;
            case "anti":
                items = button.getContext().getResources().getStringArray(R.array.pi_anti_stop_linear_sort);
                ids = button.getContext().getResources().getIntArray(R.array.pi_anti_stop_linear_sort_mapper);
                break;
            default:
                return;
        }

        List<BaseLinearSortDialog.SortItem> sortItems = new ArrayList<>();
        // The ids array is read at the same index as the labels, so a mapper array shorter than
        // its label array throws ArrayIndexOutOfBoundsException.
        for (int j = 0; j < items.length; j++) {
            sortItems.add(new PlanTierDialog.TierSelectOption().setValue(ids[j]).setLabel(items[j]).setName(type));
        }
        // The first option starts selected; an empty label array would make this throw.
        sortItems.get(0).setSelected(true);

        linearSortDialog.setItems(sortItems);
        // The layout, not the outer listener, is registered, so onItemSelected can forward to
        // whatever linearSortListener is current.
        linearSortDialog.setItemListener(this);

        attachDismissListeners(linearSortDialog, button);
    }

    /**
     * 网格选择弹窗：首次 show 时创建，根据 type 加载计划/防停屏状态分组与设备分组
     */
    private void createGridSelect(View button, String type) {
        if (gridSelectDialog != null) return;

        gridSelectDialog = new StatusDeviceSelectDialog();
        gridSelectDialog.setTopOffset(anchorBottom);

        String[] planNames;
        int[] planIds;
        switch (type) {
            case "plan":
                planNames = button.getContext().getResources().getStringArray(R.array.pi_plan_grid_select_status);
                planIds = button.getContext().getResources().getIntArray(R.array.pi_plan_grid_select_status_mapper);
                break;
            case "anti":
                planNames = button.getContext().getResources().getStringArray(R.array.pi_anti_stop_grid_select_status);
                planIds = button.getContext().getResources().getIntArray(R.array.pi_anti_stop_grid_select_status_mapper);
                break;
            default:
                return;
        }

        String[] deviceNames = button.getContext().getResources().getStringArray(R.array.pi_grid_select_device);
        // Kept in a field because onConfirm later compares the confirmed device code with
        // deviceIds[2].
        deviceIds = button.getContext().getResources().getIntArray(R.array.pi_grid_select_device_mapper);

        List<StatusDeviceSelectDialog.StatusDeviceItem> statusItems = new ArrayList<>();
        for (int j = 0; j < planNames.length; j++) {
            StatusDeviceSelectDialog.StatusDeviceItem item = new StatusDeviceSelectDialog.StatusDeviceItem();
            item.setTier(type);
            item.setIndex(j).setCode(planIds[j]);
            // Group 0 marks status options and group 1 device options, matching their order in the
            // outer list built below.
            item.setGroup(0);
            if (j == 0) item.setSelected(true);
            else item.setSelected(false);
            statusItems.add(item.setLabel(planNames[j]));
        }

        List<StatusDeviceSelectDialog.StatusDeviceItem> deviceItems = new ArrayList<>();
        for (int j = 0; j < deviceNames.length; j++) {
            StatusDeviceSelectDialog.StatusDeviceItem item = new StatusDeviceSelectDialog.StatusDeviceItem();
            item.setTier(type);
            item.setIndex(j).setCode(deviceIds[j]);
            item.setGroup(1);
            if (j == 0) item.setSelected(true);
            else item.setSelected(false);
            deviceItems.add(item.setLabel(deviceNames[j]));
        }

        // Index 0 holds status items and index 1 device items; onConfirm reads the device group
        // with data.get(1).
        List<List<StatusDeviceSelectDialog.StatusDeviceItem>> items = new ArrayList<>();
        items.add(statusItems);
        items.add(deviceItems);

        gridSelectDialog.setSelections(items);
        gridSelectDialog.setListener(this);

        attachDismissListeners(gridSelectDialog, button);
    }

    /**
     * 数据网格弹窗：首次 show 时创建，加载日期与设备两组选项
     */
    private void createGridData(View button, String type) {
        if (gridDataDialog != null) return;

        gridDataDialog = new TimeDeviceSelectDialog();
        gridDataDialog.setTopOffset(anchorBottom);

        String[] dateNames = button.getContext().getResources().getStringArray(R.array.pi_grid_data_date);
        int[] dateCodes = button.getContext().getResources().getIntArray(R.array.pi_grid_data_date_mapper);
        String[] deviceNames = button.getContext().getResources().getStringArray(R.array.pi_grid_data_device);
        int[] deviceCodes = button.getContext().getResources().getIntArray(R.array.pi_grid_data_device_mapper);

        List<TimeDeviceSelectDialog.TimeDeviceItem> dateItems = new ArrayList<>();
        for (int j = 0; j < dateNames.length; j++) {
            TimeDeviceSelectDialog.TimeDeviceItem item = new TimeDeviceSelectDialog.TimeDeviceItem();
            item.setTier(type);
            item.setIndex(j).setCode(dateCodes[j]);
            item.setGroup(0);
            if (j == 0) item.setSelected(true);
            else item.setSelected(false);
            dateItems.add(item.setLabel(dateNames[j]));
        }

        List<TimeDeviceSelectDialog.TimeDeviceItem> deviceItems = new ArrayList<>();
        for (int j = 0; j < deviceNames.length; j++) {
            TimeDeviceSelectDialog.TimeDeviceItem item = new TimeDeviceSelectDialog.TimeDeviceItem();
            item.setTier(type);
            item.setIndex(j).setCode(deviceCodes[j]);
            item.setGroup(1);
            if (j == 0) item.setSelected(true);
            else item.setSelected(false);
            // Only the second device option is affected, and the flag is read only while the popup
            // is built. After that, onConfirm switches the option through setDeviceEnabled.
            if (j == 1) item.setSelectable(!allDevicesChecked);
            deviceItems.add(item.setLabel(deviceNames[j]));
        }

        List<List<TimeDeviceSelectDialog.TimeDeviceItem>> items = new ArrayList<>();
        items.add(dateItems);
        items.add(deviceItems);

        gridDataDialog.setSelections(items);
        gridDataDialog.setListener(this);

        attachDismissListeners(gridDataDialog, button);
    }

    /**
     * Same date label and code arrays as the date/device grid, shown as a single-choice list; the
     * first date starts selected, and an empty array would throw at get(0).
     */
    private void createDataSort(View button, String type) {
        if (dataSortDialog != null) return;

        dataSortDialog = new DetailPageStatDialog();
        dataSortDialog.setTopOffset(anchorBottom);

        String[] dateNames = button.getContext().getResources().getStringArray(R.array.pi_grid_data_date);
        int[] dateCodes = button.getContext().getResources().getIntArray(R.array.pi_grid_data_date_mapper);


        List<BaseLinearSortDialog.SortItem> sortItems = new ArrayList<>();
        for (int j = 0; j < dateNames.length; j++) {
            sortItems.add(new DetailPageStatDialog.DetailPageTracker().setValue(dateCodes[j]).setLabel(dateNames[j]).setName(type));
        }
        sortItems.get(0).setSelected(true);

        dataSortDialog.setItems(sortItems);
        dataSortDialog.setItemListener(this);

        attachDismissListeners(dataSortDialog, button);
    }

    /**
     * Returns true only when it closed the popup; the show methods use that result to make a
     * second tap close the popup. A popup is treated as showing when isAdded() is true.
     */
    private boolean dismissIfShowing(BaseDialog dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 重新允许弹窗显示
     */
    public synchronized void enableShowing() {
        suppressed = false;
    }

    /**
     * 关闭所有弹窗并标记抑制，后续 show 方法均不执行。
     */
    public synchronized void suppressAndDismiss() {
        // Set before dismissing so that no show call can open a popup after this returns.
        suppressed = true;
        dismissIfShowing(linearSortDialog);
        dismissIfShowing(gridSelectDialog);
        dismissIfShowing(gridDataDialog);
        dismissIfShowing(dataSortDialog);
    }

    /**
     * 恢复各弹窗初始选中状态
     */
    public synchronized void resetAllSelections() {
        // Only built popups are reset; any not yet built will start from their first options
        // anyway.
        if (linearSortDialog != null) linearSortDialog.resetSelection();
        if (gridSelectDialog != null) gridSelectDialog.resetSelection();
        if (gridDataDialog != null) gridDataDialog.resetSelection();
        if (dataSortDialog != null) dataSortDialog.resetSelection();
    }

    /**
     * 关闭和取消都回调状态变化
     */
    private void attachDismissListeners(BaseDialog dialog, View button) {
        // Dismiss and cancel both report false for the button stored at creation, so callers see
        // one close event per path the popup takes.
        dialog.setDismissListener(dialogInterface -> {
            onDialogDismissed(button, dialogInterface);
        });
        dialog.setCancelListener(dialogInterface -> {
            onDialogCancelled(button, dialogInterface);
        });
    }

    private void onDialogDismissed(View button, DialogInterface dialogInterface) {
        statusCallback.onStatusChanged(button, false);
    }

    private void onDialogCancelled(View button, DialogInterface dialogInterface) {
        statusCallback.onStatusChanged(button, false);
    }

    private class NoOpDialogStatusCallback implements DialogStatusCallback {
        @Override
        public void onStatusChanged(View button, boolean show) {
        }
    }

    /**
     * Both list popups register this layout, so a pick from either reaches linearSortListener; the
     * item's name holds the type passed when it was built.
     */
    @Override
    public void onItemSelected(int position, BaseLinearSortDialog.SortItem item) {
        linearSortListener.onItemSelected(position, item);
    }

    @Override
    public void onConfirm(List<List<StatusDeviceSelectDialog.StatusDeviceItem>> data) {
        gridSelectListener.onConfirm(data);
        try {
            // 设备组首项为第三个设备选项时，gridDataDialog 的第二个设备选项不可选（若已创建）
            int targetCode = data.get(1).get(0).getCode();
            // 若 gridDataDialog 尚未创建，记录状态供后续 createGridData 使用
            if (gridDataDialog != null) {
                gridDataDialog.setDeviceEnabled(targetCode != deviceIds[2]);
            } else {
                allDevicesChecked = (targetCode == deviceIds[2]);
            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

    @Override
    public void onDataConfirm(List<List<TimeDeviceSelectDialog.TimeDeviceItem>> data) {
        gridDataListener.onDataConfirm(data);
    }

}
