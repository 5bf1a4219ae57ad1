package com.module.basemvvm.impl

import android.app.Application
import io.flutter.embedding.engine.FlutterEngineGroup

private fun initFlutterEngineGroup(
    service: FlutterService,
    application: Application
) {
    // Creates the group once, and later calls keep the existing one.
    if (service.flutterEngineGroup == null) {
        service.flutterEngineGroup = FlutterEngineGroup(application.applicationContext)
    }
}

/** FlutterService's start-up on the main thread: the engine group the Flutter screens run in. */
internal fun initSDKMain(service: FlutterService, application: Application) = initFlutterEngineGroup(service, application)
