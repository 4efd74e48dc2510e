package com.dalrevex.dj.business_api.flutter

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The common method channel of the app's Flutter pages. The app knows no call on it, so each is
 * answered as not implemented, as Flutter expects of a method that nobody handles.
 */
object CommonChannel {
    private const val CHANNEL_NAME = "com.dalrevex.dj/common"

    fun register(messenger: BinaryMessenger, context: Context) {
        MethodChannel(messenger, CHANNEL_NAME).setMethodCallHandler { _, result -> result.notImplemented() }
    }
}
