// Stand-in for the UI engine's native interface.
package io.flutter.embedding.engine;

import android.graphics.Typeface;

public final class FlutterJNI {
    public volatile Typeface defaultFont;

    /** Loads the platform's default typeface ahead of first use. */
    public void prefetchDefaultFontManager() {
        defaultFont = Typeface.DEFAULT;
    }
}
