package io.flutter.plugin.common;

/** Stand-in for Flutter's messenger: method calls by channel, in both directions. */
public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, String method, Object arguments);
}
