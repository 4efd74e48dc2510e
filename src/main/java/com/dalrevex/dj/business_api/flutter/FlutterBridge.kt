package com.dalrevex.dj.business_api.flutter

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/**
 * The two channels between the app and a Flutter engine: one the app calls Flutter on, one
 * Flutter calls the app on. The app knows no call on the second, so each is answered as not
 * implemented.
 */
object FlutterBridge {
    private const val NATIVE_TO_FLUTTER = "com.dalrevex.dj/native_to_flutter"
    private const val FLUTTER_TO_NATIVE = "com.dalrevex.dj/flutter_to_native"

    /** The channel to Flutter of the engine registered last. */
    var nativeToFlutter: MethodChannel? = null
        private set

    fun registerNativeToFlutter(context: Context, engine: FlutterEngine) {
        nativeToFlutter = MethodChannel(engine.dartExecutor.binaryMessenger, NATIVE_TO_FLUTTER)
    }

    fun registerFlutterToNative(context: Context, engine: FlutterEngine) {
        MethodChannel(engine.dartExecutor.binaryMessenger, FLUTTER_TO_NATIVE)
            .setMethodCallHandler { _, result -> result.notImplemented() }
    }
}
