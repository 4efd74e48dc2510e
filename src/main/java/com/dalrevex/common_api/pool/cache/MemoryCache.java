/*
 * Keeps objects in a process-wide map that is never written anywhere, so entries last only while
 * the process runs; get returns null for a missing key.
 */
package com.dalrevex.common_api.pool.cache;

import java.util.HashMap;

class MemoryCache {
    private HashMap<String, Object> map;

    private MemoryCache() {
        map = new HashMap<>();
    }

    private static class MemoryCacheHolder {
        private final static MemoryCache instance = new MemoryCache();
    }

    static MemoryCache getInstance() {
        return MemoryCacheHolder.instance;
    }

    public void put(String key, Object value) {
        map.put(key, value);
    }

    public <T> T get(String key) {
        Object cache = map.get(key);
        if (cache == null) {
            return null;
        }
        return (T) cache;
    }

    public void remove(String key) {
        map.remove(key);
    }
}
