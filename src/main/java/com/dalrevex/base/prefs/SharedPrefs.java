/*
 * Wraps one SharedPreferences file, opened by name and mode, behind string put, get and remove
 * calls. Each write commits its own editor.
 */
package com.dalrevex.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    private SharedPreferences prefs;

    private SharedPrefs(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public static SharedPrefs open(Context context, String name, int mode) {
        return new SharedPrefs(context, name, mode);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and saves to disk in the background without
        // reporting failure, so a following getString already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
