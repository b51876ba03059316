/*
 * Checks thin wrappers around Android builder APIs. These are image readers made directly or
 * through a builder, and track-change event builders whose state is set on or off. Each result is
 * read back through the built object's getters rather than the wrappers' own fields.
 */
package app.security;

import static org.junit.Assert.*;

import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.media.metrics.TrackChangeEvent;

import app.dispatch.PlatformApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiWrappersTest {

    /**
     * Folds the format, the max image count and the usage into one string, so one assertion
     * compares all three. For example, format 1, three images and usage 768 give "f1 n3 u768".
     */
    private static String shape(ImageReader reader) {
        return "f" + reader.getImageFormat() + " n" + reader.getMaxImages() + " u" + reader.getUsage();
    }

    @Test
    public void imageReadersGetTheirFormatCountAndUsage() {
        assertEquals("f1 n3 u768", shape(PlatformApi.createImageReader(4, 2)));
        // For the same 4 by 2 size, the private reader differs from the plain one in format, image
        // count and usage.
        assertEquals("f34 n5 u256", shape(PlatformApi.createPrivateImageReader(4, 2)));
        ImageReader.Builder builder = CompatApi.imageReaderBuilder(4, 2);
        CompatApi.setPrivateImageFormat(builder);
        CompatApi.setMaxImagesFour(builder);
        CompatApi.setUsageFlags(builder);
        // The builder steps are separate setters applied in turn, so the expected shape is built
        // from the platform constants rather than fixed numbers.
        assertEquals("f" + ImageFormat.PRIVATE + " n4 u" + HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE, shape(builder.build()));
    }

    @Test
    public void trackStateHelpersSetOnAndOff() {
        TrackChangeEvent.Builder on = MediaMetricsHelper.newTrackChangeEventBuilder(TrackChangeEvent.TRACK_TYPE_VIDEO);
        TrackChangeEvent.Builder off = MediaMetricsHelper.newTrackChangeEventBuilder(TrackChangeEvent.TRACK_TYPE_VIDEO);
        // Two builders of the same track type are used, so each state is checked on a builder the
        // other setter never touched.
        MediaMetricsHelper.setTrackStateOn(on);
        MediaMetricsHelper.setTrackStateOff(off);
        assertEquals(TrackChangeEvent.TRACK_STATE_ON, on.build().getTrackState());
        assertEquals(TrackChangeEvent.TRACK_STATE_OFF, off.build().getTrackState());
    }
}
