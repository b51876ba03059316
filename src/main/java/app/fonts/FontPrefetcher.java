package app.fonts;

import app.dispatch.MultiTaskRunnable;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.concurrent.Executor;

/** Loads the engine's default fonts in the background (MultiTaskRunnable kind 12). */
public final class FontPrefetcher {
    public final FlutterEngine engine;

    public FontPrefetcher(FlutterEngine engine) {
        this.engine = engine;
    }

    public void start(Executor executor) {
        executor.execute(new MultiTaskRunnable(this, 12));
    }
}
