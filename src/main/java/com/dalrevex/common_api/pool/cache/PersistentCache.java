/*
 * Holds strings in three maps backed by JSON files in the top activity's cache directory: dated
 * entries for today, undated ones in cache_db.txt, and those read from the four previous days'
 * files. The constructor loads the files once, and every put or remove rewrites today's file and
 * cache_db.txt from the maps. Each file is a JSON array of objects with key and value fields. If
 * no activity is on top, loading or saving is skipped and the maps work only in memory.
 */
package com.dalrevex.common_api.pool.cache;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dalrevex.base.DataUtils;
import com.dalrevex.base.activity.ActivityStack;

class PersistentCache {
    /**
     * Undated entries, saved to cache_db.txt.
     */
    private HashMap<String, String> persistentCache = new HashMap<>();
    /**
     * Entries stored with DEFAULT5, saved to the file named by the date.
     */
    private HashMap<String, String> todayCache = new HashMap<>();
    /**
     * Entries from the four earlier day files; load fills this map but save never writes it back.
     */
    private HashMap<String, String> recentCache = new HashMap<>();

    private PersistentCache() {
        load();
    }

    private static class PersistentCacheHolder {
        private final static PersistentCache instance = new PersistentCache();
    }

    static PersistentCache getInstance() {
        return PersistentCacheHolder.instance;
    }

    /**
     * A null mode or DEFAULT5 files the value under today; ALL moves it to the undated map and
     * drops any today copy. Only the first element decides, so callers must pass at least one
     * mode, as CacheManager does by defaulting to ALL.
     */
    public void put(String key, String value, CacheManager.TIME... time) {
        if (time == null || time[0].equals(CacheManager.TIME.DEFAULT5)) {
            todayCache.put(key, value);
        } else {
            todayCache.remove(key);
            persistentCache.put(key, value);
        }
        save();
    }

    /**
     * Lookup order is today, undated, then earlier days, so a value saved today wins over an older
     * one with the same key.
     */
    public <T> T get(String key) {
        try {
            Object cache = todayCache.get(key);
            if (cache != null) {
                return (T) cache;
            }
        } catch (Exception e) {
            e.toString();
        }
        try {
            Object cache = persistentCache.get(key);
            if (cache != null) {
                return (T) cache;
            }
        } catch (Exception e) {
            e.toString();
        }
        try {
            Object cache = recentCache.get(key);
            if (cache != null) {
                return (T) cache;
            }
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }

    /**
     * Clears the key from all three maps and rewrites the two saved files; the earlier day files
     * are left as they are.
     */
    public void remove(String key) {
        persistentCache.remove(key);
        todayCache.remove(key);
        recentCache.remove(key);
        save();
    }

    private void load() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            return;
        }
        // Reads the daily files of the last five days, today last
        for (int i = 4; i >= 0; i--) {
            StringBuilder sb = new StringBuilder();
            File fileTropicsCache = new File(activity.getCacheDir(),
                    DataUtils.formatDaysAgo("yyyy-MM-dd", i) + ".txt");
            try (FileInputStream fis = new FileInputStream(fileTropicsCache);
                 BufferedReader in = new BufferedReader(new InputStreamReader(fis))) {
                String lineContent;
                while ((lineContent = in.readLine()) != null) {
                    sb.append(lineContent);
                }
                if (i == 0) {
                    parseInto(todayCache, sb.toString());
                } else {
                    parseInto(recentCache, sb.toString());
                }
            } catch (FileNotFoundException e) {
                e.toString();
            } catch (IOException e) {
                e.toString();
            }
        }
        File fileTropicsCache = new File(activity.getCacheDir(),
                "cache_db" + ".txt");
        StringBuilder sb = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(fileTropicsCache);
             BufferedReader in = new BufferedReader(new InputStreamReader(fis))) {
            String lineContent;
            while ((lineContent = in.readLine()) != null) {
                sb.append(lineContent);
            }
            // Undated entries come from cache_db.txt; a missing or empty file leaves the map
            // empty.
            parseInto(persistentCache, sb.toString());
        } catch (FileNotFoundException e) {
            e.toString();
        } catch (IOException e) {
            e.toString();
        }
    }

    private void save() {
        Activity activity = ActivityStack.getTopActivity();
        if (activity == null) {
            return;
        }
        JSONArray jsonArr = new JSONArray();
        for (Map.Entry<String, String> node : todayCache.entrySet()) {
            try {
                JSONObject json = new JSONObject();
                json.put("key", node.getKey());
                json.put("value", node.getValue());
                jsonArr.put(json);
            } catch (JSONException e) {
                e.toString();
            }
        }
        // The file name uses the date at save time, not the date when the map was loaded.
        File fileTropicsCache = new File(activity.getCacheDir(), DataUtils.formatToday("yyyy-MM-dd") + ".txt");
        try {
            fileTropicsCache.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(fileTropicsCache)) {
                fos.write(jsonArr.toString().getBytes(StandardCharsets.UTF_8));
                fos.flush();
            }
        } catch (IOException e) {
            e.toString();
        }

        jsonArr = new JSONArray();
        for (Map.Entry<String, String> node : persistentCache.entrySet()) {
            try {
                JSONObject json = new JSONObject();
                json.put("key", node.getKey());
                json.put("value", node.getValue());
                jsonArr.put(json);
            } catch (JSONException e) {
                e.toString();
            }
        }
        fileTropicsCache = new File(activity.getCacheDir(), "cache_db" + ".txt");
        try {
            fileTropicsCache.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(fileTropicsCache)) {
                fos.write(jsonArr.toString().getBytes(StandardCharsets.UTF_8));
                fos.flush();
            }
        } catch (IOException e) {
            e.toString();
        }
    }

    /**
     * Adds each key and value pair to the map, overwriting same keys. A JSON error, such as an
     * empty file, stops parsing, and pairs read before it are kept.
     */
    private void parseInto(HashMap<String, String> map, String json) {
        try {
            JSONArray jsonArr = new JSONArray(json);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                String key = jsonObj.getString("key");
                String value = jsonObj.getString("value");

                map.put(key, value);
            }
        } catch (JSONException e) {
            e.toString();
        }
    }
}
