package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.c.b;

/**
 * Stand-in for Flutter's view; rendering is not rebuilt. Attached to an engine whose Dart runs, it
 * shows its first frame at once (on the main thread), which its display listeners hear.
 */
public class FlutterView extends FrameLayout {
    private final List<b> listeners = new ArrayList<>();
    private FlutterEngine engine;

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a display listener, under the name the app calls it. */
    public void a(b listener) {
        listeners.add(listener);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        this.engine = engine;
        if (engine.getDartExecutor().isExecutingDart()) {
            post(() -> {
                for (b listener : new ArrayList<>(listeners)) {
                    listener.b();
                }
            });
        }
    }

    public void detachFromFlutterEngine() {
        engine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return engine;
    }
}
