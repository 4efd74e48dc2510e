package io.flutter.plugin.common;

/** Stand-in for Flutter's method channel, over the messenger. */
public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * This sends with no codec, unlike Flutter, which encodes each call with the channel's codec.
     */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, method, arguments);
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }
}
