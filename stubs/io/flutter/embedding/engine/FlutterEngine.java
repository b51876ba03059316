// Stand-in for the UI engine, holding its native interface.
package io.flutter.embedding.engine;

public final class FlutterEngine {
    public final FlutterJNI flutterJni;

    public FlutterEngine(FlutterJNI flutterJni) {
        this.flutterJni = flutterJni;
    }
}
