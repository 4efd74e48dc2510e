/*
 * Sort options that, on the change from unselected to selected, pass their value to the
 * ResultFilter tracking call chosen by the name "plan" or "anti".
 */
package com.dalrevex.dj.managerPutIn.view.dialog;

import com.dalrevex.dj.managerPutIn.schedule.ResultFilter;

/**
 * 排序对话框
 */
public class PlanTierDialog extends BaseLinearSortDialog {

    public static class TierSelectOption extends BaseLinearSortDialog.SortItem {

        @Override
        public SortItem setSelected(boolean selected) {
            // Other names track nothing but still update the selected state through super.
            if (!this.selected && selected) {
                if (name.equals("plan")) {
                    ResultFilter.trackPlanSort(value);
                } else if (name.equals("anti")) {
                    ResultFilter.trackAntiStopSort(value);
                }
            }
            return super.setSelected(selected);
        }
    }
}
