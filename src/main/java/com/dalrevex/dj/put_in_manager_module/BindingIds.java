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
    /** The click listener, which some bindings know as firstId. */
    public static final int clickListener;
    /** The text of the one-bid screen's group price. */
    public static final int displayText;

    static {
        firstId = 13;
        secondId = 14;
        clickListener = firstId;
        displayText = secondId;
    }
}
