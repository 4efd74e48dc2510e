/*
 * Builds the Flutter engine for the enterprise page when the app initializes. It sets the initial
 * route, starts the default Dart entrypoint, and registers the CommonChannel, NetRequester and
 * FlutterBridge channels on the engine's messenger. It then stores the engine in the cache under
 * "eps_engine", the key EnterpriseServiceFragment reads.
 */
package com.dalrevex.dj.enterprise_service

import com.dalrevex.base.log.Logger
import com.dalrevex.common_api.reward.base.AbstractAppLogic
import com.dalrevex.dj.business_api.flutter.CommonChannel
import com.dalrevex.dj.business_api.flutter.FlutterBridge
import com.dalrevex.dj.enterprise_service.flutter_plugin.NetRequester
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

class EnterpriseServiceInitLogic: AbstractAppLogic() {

    override fun appInitLogic() {
        Logger.logError("EnterpriseServiceInitLogic init")
        val context = mApplication.applicationContext

        val flutterEngine = FlutterEngine(context)
        // The initial route must be set before the Dart entrypoint runs, because the route is read
        // when the Dart app starts.
        flutterEngine.navigationChannel.setInitialRoute("enterprise_page")
        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())

        val binaryMessenger = flutterEngine.dartExecutor.binaryMessenger
        CommonChannel.register(binaryMessenger, mApplication.applicationContext)

        val binaryMessenger1 = flutterEngine.dartExecutor.binaryMessenger
        NetRequester.registerChannel(binaryMessenger1)

        FlutterBridge.registerNativeToFlutter(mApplication.applicationContext, flutterEngine)
        FlutterBridge.registerFlutterToNative(mApplication.applicationContext, flutterEngine)

        // The engine is cached last, so any caller that finds it gets an engine with all channels
        // already registered.
        FlutterEngineCache.getInstance().put("eps_engine", flutterEngine)

    }
}
