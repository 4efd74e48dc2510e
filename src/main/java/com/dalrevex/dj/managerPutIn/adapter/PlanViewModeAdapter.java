/*
 * Shows ad plans from PlanResponse.Data in the shared plan row, with no selection state bound.
 * viewMode decides what the last two fields hold. In mode 0 they hold the last offline time and
 * spend as a percentage of the expected amount. In any other mode they hold the view count and the
 * click rate, with two decimals. The diff callback never matches items, so every list update
 * rebinds every row.
 */
package com.dalrevex.dj.managerPutIn.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.dalrevex.dj.managerPutIn.response.PlanResponse;
import com.dalrevex.dj.put_in_manager_module.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PlanViewModeAdapter extends PagedItemAdapter<PlanResponse.Data> {

    /**
     * Both checks return false, so DiffUtil treats each old item as removed and each new item as
     * inserted.
     */
    private static ItemDiffCallback ITEM_CALLBACK = new ItemDiffCallback<PlanResponse.Data>() {
        public boolean areItemsTheSame(@NonNull PlanResponse.Data oldItem, @NonNull PlanResponse.Data newItem) {
            return isSameItem(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull PlanResponse.Data oldItem, @NonNull PlanResponse.Data newItem) {
            return hasSameContents(oldItem, newItem);
        }

        public boolean isSameItem(@NonNull PlanResponse.Data oldItem, @NonNull PlanResponse.Data newItem) {
            return false;
        }

        //只有是相同的item时才会调用这个方法
        public boolean hasSameContents(@NonNull PlanResponse.Data oldItem, @NonNull PlanResponse.Data newItem) {
            return false;
        }
    };

    public PlanViewModeAdapter() {
        super(ITEM_CALLBACK);
    }


    /**
     * setViewMode only stores the value. Rows that are already bound keep their old mode until
     * they are bound again.
     */
    private int viewMode = 0;

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(@NonNull ItemHolder holder, PlanResponse.Data item, int i) {
        holder.titleView.setText(item.ad_plan_name);

        if (item.status.equals("1")) {
            holder.statusView.setText(R.string.pi_can_use);
            holder.statusView.setBackgroundResource(R.drawable.pi_use);
        } else {
            holder.statusView.setText(R.string.pi_can_unUse);
            holder.statusView.setBackgroundResource(R.drawable.pi_unuse);
        }

        holder.consumeView.setText(String.format(holder.consumeView.getContext().getString(R.string.pi_costs), new BigDecimal(item.getCosts()).setScale(2, RoundingMode.HALF_UP)));
        String lastOfflineTime = item.last_offline_time;
        // This is worked out in both modes but only read in mode 0.
        lastOfflineTime = (lastOfflineTime == null || "".equals(lastOfflineTime)) ? "\u2014" : lastOfflineTime;

        holder.averageConsumeView.setText(String.format(holder.averageConsumeView.getContext().getString(R.string.pi_avg_cost), new BigDecimal(item.getAvg_cost()).setScale(2, RoundingMode.HALF_UP)));
        holder.clickNumView.setText(String.format(holder.clickNumView.getContext().getString(R.string.pi_clicks), item.getClicks()));


        // Any value other than 0 takes the views and click-rate branch.
        if (viewMode == 0) {

            holder.lateTimeView.setText(String.format(holder.lateTimeView.getContext().getString(R.string.pi_last_offline_time), lastOfflineTime));


            BigDecimal exp_amt = new BigDecimal(item.getExp_amt());
            if (exp_amt.doubleValue() == 0) {
                holder.futureConsumeView.setText(String.format(holder.futureConsumeView.getContext().getString(R.string.pi_exp_amt_rate), "\u2014"));
            } else {
                BigDecimal costs = new BigDecimal(item.getCosts());
                BigDecimal bigDecimal100 = new BigDecimal("100");
                BigDecimal costs_100 = costs.multiply(bigDecimal100);
                BigDecimal divided = costs_100.divide(exp_amt, 0, RoundingMode.HALF_UP);
                holder.futureConsumeView.setText(String.format(holder.futureConsumeView.getContext().getString(R.string.pi_exp_amt_rate), divided) + "%");
            }
        } else {
            // views  展示
            // clicks 点击
            holder.futureConsumeView.setText("展示：" + item.getViews());
            // Only the exact string "0" skips the division and shows a dash.
            if ("0".equals(item.getViews())) {
                holder.lateTimeView.setText("点击率：\u2014");
            } else {
                BigDecimal clicks = new BigDecimal(item.getClicks());
                BigDecimal bigDecimal100 = new BigDecimal(100);
                BigDecimal clicks_100 = clicks.multiply(bigDecimal100);
                BigDecimal costs = new BigDecimal(item.getViews());
                // Here costs holds the parsed getViews() value. Example: 3 clicks and 200 views
                // give 300 / 200 = 1.50, shown as "1.50%".
                BigDecimal divided = clicks_100.divide(costs, 2, RoundingMode.HALF_UP);
                holder.lateTimeView.setText("点击率：" + (divided) + "%");
            }

        }
    }

    @Override
    public void initItemView(ItemHolder holder) {
    }
}
