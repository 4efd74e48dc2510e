package com.dalrevex.common_api.reward.util;

import java.util.List;

public class AppLogicLoader {
    /**
     * Appends count copies of value, so that set(position, …) finds its slot.
     */
    public static <T> void fill(List<T> list, int count, T value) {
        for (int i = 0; i < count; i++) {
            list.add(value);
        }
    }
}
