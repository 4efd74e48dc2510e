package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/**
 * Stand-in for the Flutter engine (not served, and an engine is not rebuilt): it runs no Dart. Its
 * executor is the messenger between the app's channels and the Dart side, which here is whoever
 * calls DartExecutor.callFromDart; the engine keeps the route and lifecycle state it is told.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }
}
