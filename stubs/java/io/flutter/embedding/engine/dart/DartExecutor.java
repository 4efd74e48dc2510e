package io.flutter.embedding.engine.dart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for Flutter's Dart executor: the messenger of the engine's channels. Calls the app
 * makes to Dart are kept (sentToDart); calls from Dart (callFromDart) go to the handler of their
 * channel, whose reply comes back to the caller.
 */
public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    /** The app's calls to Dart, as "channel method", in order. */
    public final List<String> sentToDart = new ArrayList<>();
    private boolean running;

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        running = true;
    }

    public boolean isExecutingDart() {
        return running;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, String method, Object arguments) {
        sentToDart.add(channel + " " + method);
    }

    /** A call from the Dart side on that channel; false when no handler listens there. */
    public boolean callFromDart(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(new MethodCall(method, arguments), reply);
        return true;
    }
}
