/*
 * A single-choice list of RegexItem rows in which each row's checkbox is checked when its key
 * equals selectedKey. setItems replaces the rows and the selected key together. A click stores the
 * clicked row's key and rebinds every row, so the previous row loses its check. getSelectedValue
 * maps the current key back to its item's value.
 */
package com.dalrevex.dj.managerPutIn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

public class RegexNameAdapter extends RecyclerView.Adapter {

    public static class RegexItem {
        public String key;
        public String value;
        public String label;

        public RegexItem(String key, String value, String label) {
            this.key = key;
            this.value = value;
            this.label = label;
        }
    }


    private List<RegexItem> items = new ArrayList<>();
    /**
     * This may match no item. In that case no row is checked and getSelectedValue returns "".
     */
    private String selectedKey;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((RegexNameHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * A null list is ignored, and the old items and old selected key stay as they were. Otherwise
     * the entries are copied into this adapter's own list.
     */
    public void setItems(List<RegexItem> timeSlots, String selectedKey) {
        if (timeSlots == null) return;
        this.selectedKey = selectedKey;
        this.items.clear();
        this.items.addAll(timeSlots);
        notifyDataSetChanged();
    }

    public String getSelectedValue() {
        for (RegexItem item : items) {
            // The first item whose key matches wins. Each item's key must not be null, because
            // equals is called on it.
            if (item.key.equals(selectedKey)) {
                return item.value;
            }
        }
        return "";
    }


    @NonNull
    public RegexNameHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pi_item_regex_name, parent, false);
        return new RegexNameHolder(itemView);
    }

    public void bindHolder(@NonNull RegexNameHolder holder, int position) {
        RegexItem item = items.get(position);
        // If two items share a key, both show as checked.
        holder.checkBox.setChecked(item.key.equals(selectedKey));
        holder.nameText.setText(item.label);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class RegexNameHolder extends RecyclerView.ViewHolder {
        AppCompatCheckBox checkBox;
        TextView nameText;

        RegexNameHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.mCheckView);
            nameText = itemView.findViewById(R.id.mCheckTextView);

            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            RegexItem item = items.get(getLayoutPosition());
            // Clicking the row that is already checked leaves it selected, so there is no way to
            // clear the choice.
            selectedKey = item.key;
            // Every row is rebound so the previously checked row is unchecked.
            notifyDataSetChanged();
        }
    }


}
