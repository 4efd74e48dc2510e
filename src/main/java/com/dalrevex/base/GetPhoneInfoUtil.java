package com.dalrevex.base;

import android.os.Build;

import java.util.Locale;

/** Facts about the phone: its brand in lower case (e.g. "xiaomi"), as the push code compares it. */
public class GetPhoneInfoUtil {
    private static final GetPhoneInfoUtil INSTANCE = new GetPhoneInfoUtil();

    public static GetPhoneInfoUtil getInstance() {
        return INSTANCE;
    }

    public String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }
}
