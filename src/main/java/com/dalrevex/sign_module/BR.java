/*
 * Gives each bindable property of the sign screens a fixed int id: _all is 0 and the rest run from
 * 1 to 15 in name order. Binding classes refer to properties by these ids.
 */
package com.dalrevex.sign_module;

/**
 * The data-binding ids of the sign screens, as the data-binding compiler would have made them.
 */
public class BR {
    /**
     * In data binding, id 0 stands for all properties at once when a change is notified.
     */
    public static final int _all = 0;
    public static final int canLogin = 1;
    public static final int clickListener = 2;
    public static final int layoutThreeVisible = 3;
    public static final int listener = 4;
    public static final int message = 5;
    public static final int passwordShow = 6;
    public static final int srcId = 7;
    public static final int verCodeEnable = 8;
    public static final int verCodeText = 9;
    public static final int verSrcBitmap = 10;
    public static final int viewFourLayoutVisible = 11;
    public static final int viewOneClearVisible = 12;
    public static final int viewThreeClearVisible = 13;
    public static final int viewTwoClearVisible = 14;
    public static final int viewTwoLayoutVisible = 15;
}
