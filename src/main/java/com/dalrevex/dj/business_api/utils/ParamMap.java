/*
 * Small factories for String-to-String request parameter maps: either a one-entry map or a builder
 * that wraps a single HashMap.
 */
package com.dalrevex.dj.business_api.utils;

import java.util.HashMap;

public class ParamMap {

  public static HashMap<String, String> singleEntry(String key, String value) {
    // Capacity 1 with load factor 1 holds the single entry without a resize.
    HashMap<String, String> map = new HashMap<>(1, 1f);
    map.put(key, value);
    return map;
  }

  public static ParamMapBuilder newBuilder() {
    return new ParamMapBuilder();
  }

  public static class ParamMapBuilder {
    HashMap<String, String> map = new HashMap<>();

    private ParamMapBuilder() {
    }

    /**
     * Returns the map itself, not the builder, so puts cannot be chained. Later puts on the same
     * builder change that same map.
     */
    public HashMap<String, String> put(String key, String value) {
      map.put(key, value);
      return this.map;
    }

    public HashMap<String, String> build() {
      return this.map;
    }
  }
}
