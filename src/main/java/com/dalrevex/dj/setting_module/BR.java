package com.dalrevex.dj.setting_module;

/**
 * The data-binding ids of the settings screens, as the data-binding compiler would have made them;
 * 0..10 as SettingDataBinderMapper lists them.
 */
public class BR {
    public static final int _all = 0;
    public static final int view = 1;
    public static final int newsModel = 2;
    public static final int v = 3;
    public static final int newsDao = 4;
    public static final int needUpdate = 5;
    public static final int vm = 6;
    public static final int pushMessage = 7;
    public static final int newMessage = 8;
    public static final int appVersionName = 9;
    public static final int dateUtils = 10;
    public static final int activity = 11;
    public static final int hostView = 12;
    public static final int info = 13;
    public static final int newsInfo = 14;
    public static final int viewModel = 15;
}
