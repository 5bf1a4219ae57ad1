// Stand-in for the Flutter engine's io.flutter.embedding.engine.loader.FlutterLoader.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    /** The assets folder a Flutter app bundle is packed under. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
