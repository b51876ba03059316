/*
 * Builds the device-id sources from the secure settings Android ID, the build fingerprint and the
 * install id, deferring each lookup until its value is first needed.
 */
package sources;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.security.InstallIdProvider;
import ids.FallbackId;
import ids.PrimaryId;
import ids.SecondaryId;
import lazy.LazyValue;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The three device-id sources, each read once on first use.
 */
public final class IdSources {
    public final Object primary;
    public final Object secondary;
    public final Object fallback;

    public IdSources(Context context) {
        this.primary = new LazyValue(() -> new PrimaryId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        // The fingerprint is turned into a name-based version 3 UUID, so the same build always
        // gives the same id; a null fingerprint gives a null id.
        this.secondary = new LazyValue(() -> new SecondaryId(Build.FINGERPRINT == null ? null
                : UUID.nameUUIDFromBytes(Build.FINGERPRINT.getBytes(StandardCharsets.UTF_8)).toString()));
        this.fallback = new LazyValue(() -> new FallbackId(new InstallIdProvider(context).installId));
    }
}
