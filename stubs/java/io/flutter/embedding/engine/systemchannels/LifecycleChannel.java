package io.flutter.embedding.engine.systemchannels;

/** Stand-in for Flutter's lifecycle channel: the app state last told to the Dart side. */
public class LifecycleChannel {
    private String state = "AppLifecycleState.detached";

    public void appIsResumed() {
        state = "AppLifecycleState.resumed";
    }

    public void appIsInactive() {
        state = "AppLifecycleState.inactive";
    }

    public void appIsPaused() {
        state = "AppLifecycleState.paused";
    }

    public String getState() {
        return state;
    }
}
