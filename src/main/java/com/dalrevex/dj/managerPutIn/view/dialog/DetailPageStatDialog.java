/*
 * Sends a detail-page analytics event when one of this dialog's sort options becomes selected. The
 * event is tagged with a plan or keyword tier taken from the option's name.
 */
package com.dalrevex.dj.managerPutIn.view.dialog;

import android.app.Activity;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.dj.business_api.stat.StatAgent;
import com.dalrevex.dj.business_api.utils.ParamMap;

import java.util.HashMap;

/**
 * 詳情页筛选，排序对话框
 */
public class DetailPageStatDialog extends BaseLinearSortDialog {

    public static class DetailPageTracker extends SortItem {

        @Override
        public SortItem setSelected(boolean selected) {
            // Reports only on the change from unselected to selected, because the field is read
            // before super.setSelected updates it, so selecting an already selected option sends
            // nothing.
            if (!this.selected && selected) {
                reportTierStat(name);
            }
            return super.setSelected(selected);
        }

        private void reportTierStat(String tier) {
            Activity topActivity = ActivityStack.getTopActivity();
            HashMap<String, String> paramMap;
            if (tier.equals("plan")) {
                paramMap = ParamMap.singleEntry("tier", "计划");
            } else {
                paramMap = ParamMap.singleEntry("tier", "关键词");
            }

            // The inherited value picks the event: 0 for today, 1 for yesterday and 2 for the last
            // seven days; any other value sends no event. Any name other than "plan" is tagged as
            // keyword.
            switch (value) {
                case 0:
                    StatAgent.Companion.reportWithParams(topActivity, "详情页今日", paramMap);
                    break;

                case 1:
                    StatAgent.Companion.reportWithParams(topActivity, "详情页昨日", paramMap);
                    break;

                case 2:
                    StatAgent.Companion.reportWithParams(topActivity, "详情页最近7日", paramMap);
                    break;
            }
        }
    }
}
