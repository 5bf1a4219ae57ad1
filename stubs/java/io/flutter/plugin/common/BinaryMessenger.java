// Stand-in for the Flutter engine's io.flutter.plugin.common.BinaryMessenger (the engine is a host
// program that no registry serves). Messages travel as method calls, without a codec.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sets (or with null removes) the native handler of a channel. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from the native side to the Dart side of a channel. */
    void send(String channel, MethodCall call, MethodChannel.Result callback);
}
