// Stand-in for the Flutter engine's io.flutter.embedding.engine.systemchannels.NavigationChannel.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    private final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/navigation");
    }

    public void popRoute() {
        channel.invokeMethod("popRoute", null);
    }
}
