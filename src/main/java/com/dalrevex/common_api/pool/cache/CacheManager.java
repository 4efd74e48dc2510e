/*
 * Caches values by key across three stores and reads them back. Non-string values live only in
 * memory. Strings go to shared preferences or to files depending on length, and any memory copy is
 * dropped first. Lookups try memory, then preferences, then files, and return the first hit;
 * removal clears the key from all three.
 */
package com.dalrevex.common_api.pool.cache;

public class CacheManager {
    /**
     * Retention mode: ALL keeps an entry until it is removed, while DEFAULT5 ties it to the day it
     * was stored.
     */
    public enum TIME {
        ALL,
        DEFAULT5
    }

    private CacheManager() {

    }

    private static class CacheManagerHolder {
        private final static CacheManager instance = new CacheManager();
    }

    public static CacheManager getInstance() {
        return CacheManagerHolder.instance;
    }

    /**
     * Keys by the fully qualified class name, so each class holds one entry and a later put
     * replaces it; getByClass and removeByClass use the same key.
     */
    public void put(Object obj, TIME... time) {
        putValue(getClassName(obj.getClass()), obj, time);
    }

    public void putValue(String key, Object value, TIME... time) {
        if (isString(value)) {
            putString(key, String.valueOf(value), time);
        } else {
            MemoryCache.getInstance().put(key, value);
        }
    }

    /**
     * With no mode given, strings default to ALL. Each branch removes the key from the other
     * store, so a key lives in only one of them; a 300-character string goes to preferences, a
     * 301-character one to files.
     */
    public void putString(String key, String value, TIME... time) {
        if (time == null || time.length == 0) {
            time = new TIME[]{TIME.ALL};
        }
        MemoryCache.getInstance().remove(key);
        // Long strings go to file storage, short ones to shared preferences
        if (value.length() > 300) {
            PersistentCache.getInstance().put(key, value, time);
            SharedPrefsCache.getInstance().remove(key);
        } else {
            SharedPrefsCache.getInstance().put(key, value, time);
            PersistentCache.getInstance().remove(key);
        }
    }

    public <T> T getByClass(Class<T> clazz) {
        return get(getClassName(clazz));
    }

    public <T> T get(String key) {
        Object cache = MemoryCache.getInstance().get(key);
        if (cache != null) {
            return (T) cache;
        }
        cache = SharedPrefsCache.getInstance().get(key);
        if (cache != null) {
            return (T) cache;
        }
        cache = PersistentCache.getInstance().get(key);
        if (cache != null) {
            return (T) cache;
        }
        return null;
    }

    public void removeByClass(Class clazz) {
        remove(getClassName(clazz));
    }

    public void remove(String key) {
        MemoryCache.getInstance().remove(key);
        SharedPrefsCache.getInstance().remove(key);
        PersistentCache.getInstance().remove(key);
    }

    private String getClassName(Class clazz) {
        return clazz.getName();
    }

    private boolean isString(Object obj) {
        return obj instanceof String;
    }
}
