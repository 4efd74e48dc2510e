/*
 * Binds paged keyword rows to list items, showing for each keyword its cost, bid, clicks and
 * average cost per click. Two items count as the same item when id, audit status, status and
 * keyword price all match. Their contents also match only when keyword, costs and clicks match
 * too. Every numeric field arrives as a String and is parsed with BigDecimal, so a non-numeric
 * value throws NumberFormatException.
 */
package com.dalrevex.dj.managerPutIn.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalrevex.dj.managerPutIn.response.AntiStopResponse;
import com.dalrevex.dj.put_in_manager_module.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class AntiStopListAdapter extends PagedItemAdapter<AntiStopResponse.Data> {
  /**
   * Static, so one callback serves every adapter instance.
   */
  private static ItemDiffCallback<AntiStopResponse.Data> DIFF_CALLBACK = new ItemDiffCallback<AntiStopResponse.Data>() {
    @Override
    public boolean areContentsTheSame(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
      return isSameContent(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
      return isSameItem(oldItem, newItem);
    }

    // The same four fields are compared here and in isSameContent, which also compares costs,
    // clicks and keyword. All four fields must be non-null.
    public boolean isSameItem(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
      boolean isSameId = oldItem.id.equals(newItem.id);
      boolean isSameStatus = oldItem.audit_status.equals(newItem.audit_status);
      boolean isSameEnabled = oldItem.status.equals(newItem.status);
      boolean isSamePrice = oldItem.getKey_price().equals(newItem.getKey_price());

      return isSameId && isSameStatus && isSameEnabled && isSamePrice;
    }

    // The four item fields use equals and must be non-null. The displayed fields use
    // Objects.equals, so two nulls count as equal.
    public boolean isSameContent(@NonNull AntiStopResponse.Data oldItem, @NonNull AntiStopResponse.Data newItem) {
      boolean isSameId = oldItem.id.equals(newItem.id);
      boolean isSameStatus = oldItem.audit_status.equals(newItem.audit_status);
      boolean isSameEnabled = oldItem.status.equals(newItem.status);
      boolean isSamePrice = oldItem.getKey_price().equals(newItem.getKey_price());
      boolean isSameShown = Objects.equals(oldItem.keyword, newItem.keyword)
          && Objects.equals(oldItem.getCosts(), newItem.getCosts())
          && Objects.equals(oldItem.getClicks(), newItem.getClicks());

      return isSameId && isSameStatus && isSameEnabled && isSamePrice && isSameShown;
    }
  };

  public AntiStopListAdapter() {
    super(DIFF_CALLBACK);
  }

  @Override
  public void bindItem(@NonNull ItemHolder holder, AntiStopResponse.Data item, int position) {
    holder.titleView.setText(item.keyword);

    // A keyword is shown as usable only when both status and audit_status are exactly "1". Any
    // other pair shows the unusable label and background.
    boolean isAvailable = item.status.equals("1") && item.audit_status.equals("1");
    holder.statusView.setText(isAvailable ? R.string.pi_can_use : R.string.pi_can_unUse);
    holder.statusView.setBackgroundResource(isAvailable ? R.drawable.pi_use : R.drawable.pi_unuse);

    // Costs are rounded half-up to two places, for example "12.345" becomes 12.35.
    holder.consumeView.setText(String.format(holder.consumeView.getContext().getString(R.string.pi_costs), new BigDecimal(item.getCosts()).setScale(2, RoundingMode.HALF_UP)));

    //当关键词出价为0时，显示单元出价，反之，显示关键词出价
    if (new BigDecimal(item.getKey_price()).doubleValue() == 0d) {
      holder.lateTimeView.setText(String.format(holder.lateTimeView.getContext().getString(R.string.pi_bid), new BigDecimal(item.getGroup_price()).setScale(2, RoundingMode.HALF_UP)));
    } else {
      holder.lateTimeView.setText(String.format(holder.lateTimeView.getContext().getString(R.string.pi_bid), new BigDecimal(item.getKey_price()).setScale(2, RoundingMode.HALF_UP)));
    }

    holder.clickNumView.setText(String.format(holder.clickNumView.getContext().getString(R.string.pi_clicks), String.valueOf(item.getClicks())));

    // Only the exact string "0" takes the zero branch. Every other value is divided, for example
    // costs 10 and clicks 3 give 3.33.
    if (item.getClicks().equals("0")) {
      holder.averageConsumeView.setText(String.format(holder.averageConsumeView.getContext().getString(R.string.pi_avg_cost), "0.00"));
    } else {
      BigDecimal costs = new BigDecimal(item.getCosts());
      BigDecimal clicks = new BigDecimal(item.getClicks());
      holder.averageConsumeView.setText(String.format(holder.averageConsumeView.getContext().getString(R.string.pi_avg_cost), costs.divide(clicks, 2, BigDecimal.ROUND_HALF_UP)));
    }
  }

  @Override
  public void initItemView(ItemHolder holder) {
    // The future-consume field is hidden on every row this adapter creates.
    holder.futureConsumeView.setVisibility(View.GONE);
  }
}
