package com.dalrevex.dj.managerPutIn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevex.dj.put_in_manager_module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of square time cells. Clicking a selectable cell toggles it. Clicking a non-selectable cell
 * with an hour or a dayOfWeek set toggles that whole row or column.
 */
public class PutTimeAdapter extends RecyclerView.Adapter {

    public static class TimeSlot {
        private String label = "";

        public boolean selected = false;
        public boolean selectable = false;

        /**
         * -1 means unset. A click does nothing along an axis whose value is -1.
         */
        public int dayOfWeek = -1;
        private int hour = -1;

        public TimeSlot(String label) {
            this.label = label;
        }

        public TimeSlot(boolean selectable, int dayOfWeek, int hour) {
            this.selectable = selectable;
            this.dayOfWeek = dayOfWeek;
            this.hour = hour;
        }

        public TimeSlot setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
            return this;
        }

        public TimeSlot setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public TimeSlot setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

    }


    /**
     * Holds its own list, but the TimeSlot objects are the caller's. Selection changes made here
     * show in the caller's slots.
     */
    private List<TimeSlot> timeSlots = new ArrayList<>();
    private int cellSize;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTimeHolder((TimeSlotHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTimeHolder(parent, viewType);
    }

    public PutTimeAdapter(int cellSize) {
        this.cellSize = cellSize;
    }

    public void setTimeSlots(List<TimeSlot> timeSlots) {
        // A null list is ignored and the current slots are kept.
        if (timeSlots == null) return;
        this.timeSlots.clear();
        this.timeSlots.addAll(timeSlots);
        notifyDataSetChanged();
    }

    /**
     * If fewer than 168 (7 × 24) selectable cells are selected, every selectable cell becomes
     * selected. Otherwise all are cleared, so each call acts as select-all or clear-all.
     */
    public void limitWeekSelection() {
        int number = 0;
        int limit = 7 * 24;
        for (TimeSlot slot : timeSlots) {
            if (slot.selectable && slot.selected) {
                number++;
            }
        }
        for (TimeSlot slot : timeSlots) {
            if (slot.selectable) {
                slot.selected = (number < limit);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts selected cells of Monday to Friday (dayOfWeek 1 to 5) minus the other selected cells.
     * Below 120 (20 × 6), all weekday cells are selected, otherwise cleared. Weekend cells are
     * always cleared. Example: 10 weekday and 3 weekend cells selected give 7, so the weekday cells
     * become selected.
     */
    public void limitWeekdays() {
        int number = 0;
        int limit = 20 * 6;
        for (TimeSlot slot : timeSlots) {
            if (slot.selectable && slot.selected && slot.dayOfWeek < 6) {
                number++;
            } else if (slot.selectable && slot.selected) {
                number--;
            }
        }
        for (TimeSlot slot : timeSlots) {
            if (slot.selectable && slot.dayOfWeek < 6) {
                slot.selected = (number < limit);
            } else if (slot.selectable) {
                slot.selected = false;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Same rule turned around, for Saturday and Sunday (dayOfWeek 6 and 7) with a limit of 48
     * (8 × 6). Weekday cells are always cleared.
     */
    public void limitWeekend() {
        int number = 0;
        int limit = 8 * 6;
        for (TimeSlot slot : timeSlots) {
            if (slot.selectable && slot.selected && slot.dayOfWeek > 5) {
                number++;
            } else if (slot.selectable && slot.selected) {
                number--;
            }
        }
        for (TimeSlot slot : timeSlots) {
            if (slot.selectable && slot.dayOfWeek > 5) {
                slot.selected = (number < limit);
            } else if (slot.selectable) {
                slot.selected = false;
            }
        }

        notifyDataSetChanged();
    }

    @NonNull
    public TimeSlotHolder createTimeHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pi_item_put_time, parent, false);

        return new TimeSlotHolder(itemView);
    }

    public void bindTimeHolder(@NonNull TimeSlotHolder holder, int position) {
        TimeSlot slot = timeSlots.get(position);
        holder.slotText.setText(slot.label);

        if (slot.selected) {
            // 选中
            holder.slotText.setBackgroundColor(ContextCompat.getColor(holder.slotText.getContext(), R.color.color_4cd08a));
        } else if (!slot.selectable) {
            holder.slotText.setBackgroundColor(ContextCompat.getColor(holder.slotText.getContext(), R.color.color_f2f2f2));
        } else {
            holder.slotText.setBackgroundColor(ContextCompat.getColor(holder.slotText.getContext(), R.color.color_ffffff));
        }

    }

    @Override
    public int getItemCount() {
        return timeSlots.size();
    }

    class TimeSlotHolder extends RecyclerView.ViewHolder {
        TextView slotText;

        TimeSlotHolder(@NonNull View itemView) {
            super(itemView);
            slotText = itemView.findViewById(R.id.mTextView);
            // Fixed to cellSize pixels on both sides, set at construction.
            slotText.setWidth(cellSize);
            slotText.setHeight(cellSize);

            itemView.setOnClickListener(this::onSlotClick);
        }

        private void onSlotClick(View view) {
            TimeSlot slot = timeSlots.get(getLayoutPosition());
            // A selectable cell only toggles itself and returns, so it never also toggles a row or
            // column.
            if (slot.selectable) {
                slot.selected = !slot.selected;
                notifyDataSetChanged();
                return;
            }

            // A cell with both hour and dayOfWeek set runs both toggles in turn. The day toggle sees
            // the result of the hour toggle.
            if (slot.hour > -1) {
                toggleHourSlots(slot.hour);
                notifyDataSetChanged();
            }

            if (slot.dayOfWeek > -1) {
                toggleDaySlots(slot.dayOfWeek);
                notifyDataSetChanged();
            }

        }

        /**
         * Selects every selectable cell of the hour unless 7 or more of its cells are already
         * selected, in which case all are cleared. Non-selectable cells marked selected also
         * count.
         */
        private void toggleHourSlots(int hour) {
            int number = 0;
            int limit = 7;
            for (TimeSlot slot : timeSlots) {
                if (slot.hour == hour && slot.selected) {
                    number++;
                }
            }

            for (TimeSlot slot : timeSlots) {
                if (slot.hour == hour && slot.selectable) {
                    slot.selected = number < limit;
                }
            }
        }

        /**
         * Same rule for a day column, with a limit of 24.
         */
        private void toggleDaySlots(int dayOfWeek) {
            int number = 0;
            int limit = 24;
            for (TimeSlot slot : timeSlots) {
                if (slot.dayOfWeek == dayOfWeek && slot.selected) {
                    number++;
                }
            }

            for (TimeSlot slot : timeSlots) {
                if (slot.dayOfWeek == dayOfWeek && slot.selectable) {
                    slot.selected = number < limit;
                }
            }
        }
    }
}
