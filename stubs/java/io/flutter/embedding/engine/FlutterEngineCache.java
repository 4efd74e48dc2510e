package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Flutter's engine cache: engines kept by id. */
public class FlutterEngineCache {
    /**
     * Flutter's engine cache also has contains, remove and clear; this stub does not.
     */
    private static final FlutterEngineCache INSTANCE = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return INSTANCE;
    }

    public void put(String id, FlutterEngine engine) {
        engines.put(id, engine);
    }

    public FlutterEngine get(String id) {
        return engines.get(id);
    }
}
