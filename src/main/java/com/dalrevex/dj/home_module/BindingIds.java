package com.dalrevex.dj.home_module;

/**
 * The ids of the home layouts' binding variables (their BR); all is another name of _all.
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int all = _all;
    public static final int activity = 1;
    public static final int clicks = 2;
    public static final int handler = 3;
    public static final int presenter = 4;
    public static final int viewModel = 5;
}
