/*
 * Shows keyword rows from AntiStopResponse.Data in the row layout that PagedItemAdapter inflates,
 * with each row's selection box visible. The DiffUtil callback matches rows by id and rebinds them
 * when any displayed field changes. bindItem turns the string fields into text. Money values are
 * parsed as BigDecimal and rounded half-up to two decimals. The bid falls back to the group price
 * when the keyword price is zero, and the average cost is worked out here from costs and clicks.
 */
package com.dalrevex.dj.managerPutIn.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.put_in_manager_module.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AntiStopAdapter extends PagedItemAdapter<AntiStopResponse.Data> {

    /**
     * The identity check compares the id only. The content check compares the displayed fields, so
     * a change in any of them makes DiffUtil rebind the row. The id, audit_status, key_price and
     * status may not be null.
     */
    private static ItemDiffCallback ITEM_CALLBACK = new ItemDiffCallback<AntiStopResponse.Data>() {
        public boolean areItemsTheSame(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
            return isSameItem(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
            return hasSameContents(oldItem, newItem);
        }

        public boolean isSameItem(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
            // Equal ids make DiffUtil treat the two objects as one row and then ask
            // areContentsTheSame whether it must be rebound.
            return oldItem.id.equals(newItem.id);
        }

        //只有是相同的item时才会调用这个方法
        public boolean hasSameContents(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
            boolean eq1 = oldItem.isSelect == newItem.isSelect;
            boolean eq2 = oldItem.id.equals(newItem.id);
            boolean eq3 = oldItem.audit_status.equals(newItem.audit_status);
            boolean eq4 = oldItem.getKey_price().equals(newItem.getKey_price());
            boolean eq5 = oldItem.status.equals(newItem.status);
            boolean eq6 = TextUtils.equals(oldItem.getCosts(), newItem.getCosts());
            boolean eq7 = TextUtils.equals(oldItem.getClicks(), newItem.getClicks());
            boolean eq8 = TextUtils.equals(oldItem.keyword, newItem.keyword);
            boolean eq9 = TextUtils.equals(oldItem.getGroup_price(), newItem.getGroup_price());
            // A single false field, for example only isSelect flipping, is enough for DiffUtil to
            // rebind the row.
            return eq1 && eq2 && eq3 && eq5 && eq4 && eq6 && eq7 && eq8 && eq9;
        }
    };

    public AntiStopAdapter() {
        super(ITEM_CALLBACK);
    }

    @Override
    public void bindItem(@NonNull ItemHolder holder, AntiStopResponse.Data item, int i) {
        holder.titleView.setText(item.keyword);
        holder.selectView.setSelected(item.isSelect);

        // Both flags are compared as text with the literal "1", so a row is shown as usable only
        // when status and audit_status are both exactly "1".
        if (item.status.equals("1") && item.audit_status.equals("1")) {
            // 可投放
            holder.statusView.setText(R.string.pi_can_use);
            holder.statusView.setBackgroundResource(R.drawable.pi_use);
        } else {
            // 不可投放
            holder.statusView.setText(R.string.pi_can_unUse);
            holder.statusView.setBackgroundResource(R.drawable.pi_unuse);
        }


        // new BigDecimal throws on a non-numeric string. The exception reaches the catch in
        // bindItemHolder, and the views this method would set after that point are skipped.
        // Example: costs "12.345" is shown as 12.35.
        holder.consumeView.setText(String.format(holder.consumeView.getContext().getString(R.string.pi_costs), new BigDecimal(item.getCosts()).setScale(2, RoundingMode.HALF_UP)));

        String key_price = item.getKey_price();
        BigDecimal key_price_format = new BigDecimal(key_price);
        // Comparing doubleValue with 0 treats "0", "0.0" and "0.00" alike, which BigDecimal.equals
        // would not, because it also compares scale. Example: key price "0.00" with group price
        // "1.5" shows 1.50.
        if (key_price_format.doubleValue() == 0) {
            String group_price = item.getGroup_price();
            BigDecimal group_price_format = new BigDecimal(group_price).setScale(2, RoundingMode.HALF_UP);
            holder.lateTimeView.setText(String.format(holder.lateTimeView.getContext().getString(R.string.pi_bid), group_price_format));
        } else {
            // The key price is parsed again so that it can be rounded for display. Example:
            // "2.345" is shown as 2.35.
            BigDecimal key_price_format_2 = new BigDecimal(key_price).setScale(2, RoundingMode.HALF_UP);
            holder.lateTimeView.setText(String.format(holder.lateTimeView.getContext().getString(R.string.pi_bid), key_price_format_2));
        }


        // Clicks are shown as the raw string, with no parsing.
        holder.clickNumView.setText(String.format(holder.clickNumView.getContext().getString(R.string.pi_clicks), item.getClicks()));

        // Only the exact string "0" takes this branch, and it shows a fixed 0.00 in place of a
        // division.
        if (item.getClicks().equals("0")) {
            holder.averageConsumeView.setText(String.format(holder.averageConsumeView.getContext().getString(R.string.pi_avg_cost), "0.00"));
        } else {
            // Costs go through Double and BigDecimal.valueOf, so the decimal text of the double is
            // used. Clicks use new BigDecimal(double), which is exact for whole counts. Example:
            // costs "10" and clicks "3" give 10.0 / 3 = 3.33 at scale 2, rounded half-up.
            BigDecimal costs = BigDecimal.valueOf(Double.parseDouble(item.getCosts()));
            BigDecimal clicks = new BigDecimal(Double.parseDouble(item.getClicks()));
            holder.averageConsumeView.setText(String.format(holder.averageConsumeView.getContext().getString(R.string.pi_avg_cost), costs.divide(clicks, 2, RoundingMode.HALF_UP)));
        }
    }

    @Override
    public void initItemView(ItemHolder holder) {
        // This runs once per holder, from the ItemHolder constructor, so these visibilities hold
        // for the row's whole life. INVISIBLE hides the arrow but keeps its space, while GONE also
        // removes the space of the future consume view.
        holder.selectLayout.setVisibility(View.VISIBLE);
        holder.enterIconView.setVisibility(View.INVISIBLE);
        holder.futureConsumeView.setVisibility(View.GONE);
    }
}
