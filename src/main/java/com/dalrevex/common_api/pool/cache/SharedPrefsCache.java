/*
 * Stores strings in a private preferences file named SpCache, each wrapped in a JSON object
 * holding a mode marker, the value and, for DEFAULT5, the date stored. Opening the preferences
 * needs the application from ActivityStack; until it exists, writes wait in a pending map. Every
 * put also keeps the raw value in pending, and get serves pending first, so a value put in this
 * process is returned without the expiry check.
 */
package com.dalrevex.common_api.pool.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalrevex.base.DataUtils;
import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.prefs.SharedPrefs;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
class SharedPrefsCache {
    private SharedPrefs prefs;
    private HashMap<String, String> pending = new HashMap<>();

    private SharedPrefsCache() {
        // Opens the preferences if the application is available on first use. Otherwise put, get
        // and remove open them once it is.
        flushPending();
    }

    private static class SharedPrefsCacheHolder {
        private final static SharedPrefsCache instance = new SharedPrefsCache();
    }

    static SharedPrefsCache getInstance() {
        return SharedPrefsCacheHolder.instance;
    }

    /**
     * Copies pending values into the preferences and empties the map; does nothing while they
     * cannot be opened.
     */
    private void flushPending() {
        if (openPrefs()) {
            for (Map.Entry<String, String> node : pending.entrySet()) {
                prefs.putString(node.getKey(), node.getValue());
            }
            pending.clear();
        }
    }

    public void put(String key, String value, CacheManager.TIME... time) {
        pending.put(key, value);
        if (!openPrefs()) return;
        try {
            JSONObject json = new JSONObject();
            // A null mode or DEFAULT5 records today's date for the expiry check in get; ALL
            // records none.
            if (time == null || time[0].equals(CacheManager.TIME.DEFAULT5)) {
                json.put("key", "default5");
                json.put("time", DataUtils.formatToday("yyyy-MM-dd"));
            } else {
                json.put("key", "all");
            }
            json.put("value", value);
            prefs.putString(key, json.toString());
        } catch (JSONException e) {
            e.toString();
        }
    }

    public <T> T get(String key) {
        if (pending.size() > 0) {
            T cache = castValue(pending.get(key));
            if (cache != null) {
                return (T) cache;
            }
        }
        if (!openPrefs()) {
            return null;
        }
        String json = prefs.getString(key, "");
        if (json == null || "".equals(json)) {
            return null;
        }
        try {
            JSONObject jsonObj = new JSONObject(json);
            // The stored "key" field holds the mode marker, not the cache key; optString gives an
            // empty string for a missing field, which skips the expiry check.
            String _key = jsonObj.optString("key");
            String _time = jsonObj.optString("time");
            String _value = jsonObj.optString("value");

            // "default5" entries expire five days after they were stored
            if (_key.equals("default5") && !"".equals(_time)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Stored on a day D, the entry is still served on day D+4 and removed on D+5, when
                // the gap reaches 5.
                if (DataUtils.daysBetween(sdf.parse(_time, new ParsePosition(0)), new Date()) >= 5) {
                    remove(key);
                    return null;
                }
            }
            T cache = castValue(_value);
            if (cache != null) {
                return (T) cache;
            }
        } catch (JSONException e) {
            e.toString();
        }
        return null;
    }

    public void remove(String key) {
        pending.remove(key);
        if (openPrefs()) {
            prefs.remove(key);
        }
    }

    /**
     * Opens the preferences lazily and keeps them; returns false while ActivityStack has no
     * application.
     */
    private boolean openPrefs() {
        if (prefs == null && ActivityStack.getApplication() != null) {
            prefs = SharedPrefs.open(ActivityStack.getApplication(), "SpCache", Context.MODE_PRIVATE);
        }
        return prefs != null;
    }

    /**
     * Unchecked cast that only maps null to null; a wrong type shows up at the caller's
     * assignment.
     */
    private <T> T castValue(Object obj) {
        if (obj == null) {
            return null;
        }
        return (T) obj;
    }
}
