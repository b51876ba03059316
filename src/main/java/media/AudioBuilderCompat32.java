/*
 * Sets spatialization behavior on an audio attributes builder, so callers must run on API 32 or
 * later.
 */
package media;

import android.media.AudioAttributes;

/** AudioAttributes calls of API 32. */
public final class AudioBuilderCompat32 {
    public static void apply(AudioAttributes.Builder builder, int spatializationBehavior) {
        builder.setSpatializationBehavior(spatializationBehavior);
    }
}
