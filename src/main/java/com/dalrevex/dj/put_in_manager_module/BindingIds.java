package com.dalrevex.dj.put_in_manager_module;

/**
 * 定义：ID标记
 */
public class BindingIds {
    /**
     * Assigned in a static block, so these are not compile-time constants inlined by callers.
     */
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 13;
        secondId = 14;
    }
}
