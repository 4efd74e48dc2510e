package com.dalrevex.dj.managerPutIn.schedule;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * Settings the put-in lists share once their layout manager and adapter are set.
 */
public class RecyclerViewUtils {
    /** Rows that change in place (a status or a selection) are redrawn without a fade. */
    public static void setup(RecyclerView recyclerView) {
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}
