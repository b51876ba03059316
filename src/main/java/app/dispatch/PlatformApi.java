/*
 * Static helpers that wrap Android framework calls for window insets, audio capture policy and
 * image readers, so callers reach those APIs through this one class.
 */
package app.dispatch;

import android.graphics.Insets;
import android.media.AudioAttributes;
import android.media.ImageReader;
import android.view.WindowInsets;

public abstract class PlatformApi {
    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder windowInsetsBuilderFrom(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder, int i) {
        builder.setAllowedCapturePolicy(i);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static ImageReader createImageReader(int width, int height) {
        // Creates a reader that holds at most three images at once; the format and usage flags are
        // passed through as given.
        return ImageReader.newInstance(width, height, 1, 3, 768L);
    }

    /**
     * Like createImageReader, but with its own format and usage flags and room for up to five
     * images at once.
     */
    public static ImageReader createPrivateImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, 34, 5, 256L);
    }
}
