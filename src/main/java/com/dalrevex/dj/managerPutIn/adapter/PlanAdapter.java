/*
 * Shows ad plans from PlanResponse.Data in the shared plan row, with the selection box visible.
 * bindItem shows cost, average cost and clicks, the last offline time (a dash when it is empty),
 * and spend as a whole-number percentage of the expected amount, or a dash when that amount is
 * zero. Money strings are parsed as BigDecimal and rounded half-up.
 */
package com.dalrevex.dj.managerPutIn.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalrevex.dj.managerPutIn.response.PlanResponse;
import com.dalrevex.dj.put_in_manager_module.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PlanAdapter extends PagedItemAdapter<PlanResponse.Data> {

    /**
     * isSameItem and hasSameContents compare the same five fields. A change to isSelect, the
     * expected amount or a status therefore makes DiffUtil treat the row as removed and inserted
     * again, instead of changed in place.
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
            boolean eq1 = oldItem.isSelect == newItem.isSelect;
            boolean eq2 = oldItem.ad_plan_id.equals(newItem.ad_plan_id);
            boolean eq3 = oldItem.getExp_amt().equals(newItem.getExp_amt());
            boolean eq4 = oldItem.operate_status.equals(newItem.operate_status);
            boolean eq5 = oldItem.status.equals(newItem.status);
            return eq1 && eq2 && eq3 && eq4 && eq5;
        }

        //只有是相同的item时才会调用这个方法
        public boolean hasSameContents(@NonNull PlanResponse.Data oldItem, @NonNull PlanResponse.Data newItem) {
            boolean eq1 = oldItem.isSelect == newItem.isSelect;
            boolean eq2 = oldItem.ad_plan_id.equals(newItem.ad_plan_id);
            boolean eq3 = oldItem.getExp_amt().equals(newItem.getExp_amt());
            boolean eq4 = oldItem.operate_status.equals(newItem.operate_status);
            boolean eq5 = oldItem.status.equals(newItem.status);
            return eq1 && eq2 && eq3 && eq4 && eq5;
        }
    };

    public PlanAdapter() {
        super(ITEM_CALLBACK);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindItem(@NonNull ItemHolder holder, PlanResponse.Data item, int i) {
        holder.selectView.setSelected(item.isSelect);
        holder.titleView.setText(item.ad_plan_name);

        // Only status is checked here. A status of "1" marks the plan usable, and operate_status
        // is not read when binding.
        if (item.status.equals("1")) {
            holder.statusView.setText(R.string.pi_can_use);
            holder.statusView.setBackgroundResource(R.drawable.pi_use);
        } else {
            holder.statusView.setText(R.string.pi_can_unUse);
            holder.statusView.setBackgroundResource(R.drawable.pi_unuse);
        }

        // Costs are rounded half-up to two decimals. For example, "3.005" is shown as 3.01.
        holder.consumeView.setText(String.format(holder.consumeView.getContext().getString(R.string.pi_costs), new BigDecimal(item.getCosts()).setScale(2, RoundingMode.HALF_UP)));
        String lastOfflineTime = item.last_offline_time;
        // A null or empty offline time is shown as an em dash.
        lastOfflineTime = (lastOfflineTime == null || "".equals(lastOfflineTime)) ? "\u2014" : lastOfflineTime;
        // The last offline time is shown as given, with no formatting.
        holder.lateTimeView.setText(String.format(holder.lateTimeView.getContext().getString(R.string.pi_last_offline_time), lastOfflineTime));
        holder.clickNumView.setText(String.format(holder.clickNumView.getContext().getString(R.string.pi_clicks), item.getClicks()));


        BigDecimal exp_amt = new BigDecimal(item.getExp_amt());
        // A zero expected amount, in any written form such as "0.00", shows a dash and skips the
        // division, which would throw.
        if (exp_amt.doubleValue() == 0) {
            holder.futureConsumeView.setText(String.format(holder.futureConsumeView.getContext().getString(R.string.pi_exp_amt_rate), "\u2014"));
        } else {
            BigDecimal costs = new BigDecimal(item.getCosts());
            BigDecimal bigDecimal100 = new BigDecimal("100");
            BigDecimal costs_100 = costs.multiply(bigDecimal100);
            // Multiplying by 100 before dividing at scale 0 gives a whole percentage. Example:
            // costs 12.5 and expected amount 40 give 1250 / 40 = 31.25, which rounds half-up to
            // 31.
            BigDecimal divided = costs_100.divide(exp_amt, 0, RoundingMode.HALF_UP);
            // The percent sign is appended after formatting, so the string resource does not
            // contain it.
            holder.futureConsumeView.setText(String.format(holder.futureConsumeView.getContext().getString(R.string.pi_exp_amt_rate), divided) + "%");
        }


        // The average cost is taken from the item as given, not worked out from costs and clicks.
        holder.averageConsumeView.setText(String.format(holder.averageConsumeView.getContext().getString(R.string.pi_avg_cost), new BigDecimal(item.getAvg_cost()).setScale(2, RoundingMode.HALF_UP)));
    }

    @Override
    public void initItemView(ItemHolder holder) {
        // Unlike the keyword rows, the future consume view stays visible here, because it shows
        // the spend rate.
        holder.selectLayout.setVisibility(View.VISIBLE);
        holder.enterIconView.setVisibility(View.INVISIBLE);
    }
}
