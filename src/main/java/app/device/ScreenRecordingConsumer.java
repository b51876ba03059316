/*
 * Handles screen recording changes the way the capture listener handles captures, but through the
 * registry's package check, with its own timestamp, counter and report keys. For a visible
 * recording it applies the same day-based reset and the limit of 10 counted reports. It then
 * reports a CheckResult and lets its flags choose whether to store and dispatch, and finally logs
 * an error under the ScreenProtector tag.
 */
package app.device;

import app.platform.Container;
import app.platform.Flags;
import app.platform.Ref;

import app.security.ComponentRegistry;
import app.security.PrefStore;
import app.security.PreferenceStore;
import app.security.CheckResult;
import app.security.PackageCheck;

import codec.StringCodec;

import android.util.Log;
import android.view.WindowManager;

import java.util.function.Consumer;

/**
 * Acts only on SCREEN_RECORDING_STATE_VISIBLE. Other values and null are ignored without touching the registry.
 */
public final class ScreenRecordingConsumer implements Consumer {

    /**
     * The value must be an Integer or null; any other type fails the cast with ClassCastException.
     */
    @Override
    public final void accept(Object value) {
        Integer recordingState = (Integer) value;
        if (recordingState != null && recordingState.intValue() == WindowManager.SCREEN_RECORDING_STATE_VISIBLE) {
            Ref registered = ComponentRegistry.instance;
            if (registered == null) {
                // Reached only for a visible state. A missing registry throws, while a null
                // container skips straight to the log line.
                throw new IllegalStateException(StringCodec.decode(StringCodec.fromHex("EF15F6E1BEC0998D8D16B87CB537E7CB6446B70B5987")));
            }
            Container container = (Container) registered.value;
            if (container != null) {
                ComponentRegistry session = container.session;
                PackageCheck monitor = session.packageCheck;
                long currentTimeMillis = System.currentTimeMillis();
                PreferenceStore preferences = monitor.config;
                String lastTimeKey = StringCodec.decode(StringCodec.fromHex("D715E9E684D1DC879144B27AAF70CADA6B5CBB"));
                PrefStore store = preferences.store;
                String lastTime = store.read(lastTimeKey);
                Integer noLevel = null;
                Long last;
                if (lastTime != null) {
                    // parseLong throws NumberFormatException if the stored timestamp is not
                    // numeric.
                    last = Long.parseLong(lastTime);
                } else {
                    last = null;
                }
                // More than a day since the stored timestamp.
                if (last != null && currentTimeMillis - last > 86400000L) {
                    store.write(StringCodec.decode(StringCodec.fromHex("C911F9FDA9C7D08A9969B57CB479E1DB78")), StringCodec.decode(StringCodec.fromHex("8B")));
                }
                String count = store.read(StringCodec.decode(StringCodec.fromHex("C911F9FDA9C7D08A9969B57CB479E1DB78")));
                // A missing counter counts as 0. From an empty store, the first ten events are
                // each timestamped, counted and reported, and the eleventh is not.
                if ((count != null ? Integer.parseInt(count) : 0) < 10) {
                    long now = System.currentTimeMillis();
                    store.write(StringCodec.decode(StringCodec.fromHex("D715E9E684D1DC879144B27AAF70CADA6B5CBB")), String.valueOf(now));
                    String current = store.read(StringCodec.decode(StringCodec.fromHex("C911F9FDA9C7D08A9969B57CB479E1DB78")));
                    int next = (current != null ? Integer.parseInt(current) : 0) + 1;
                    store.write(StringCodec.decode(StringCodec.fromHex("C911F9FDA9C7D08A9969B57CB479E1DB78")), String.valueOf(next));
                    monitor.report(StringCodec.decode(StringCodec.fromHex("DF11EEF7B8D7DC80")), StringCodec.decode(StringCodec.fromHex("CF06EFF7")));
                }
                CheckResult options = new CheckResult(false, true, true);
                Ref handler = monitor.session;
                boolean enabled = ((Flags) handler.state.value).enabled;
                monitor.report(StringCodec.decode(StringCodec.fromHex("C817E8F7BECDEB819D59A477A879F2")), options);
                boolean respond = options.shouldStore();
                Ref state = handler.state;
                if (respond) {
                    String key = StringCodec.decode(StringCodec.fromHex("C817E8F7BECDEB819D59A477A879F2"));
                    monitor.store(!((Flags) state.value).enabled ? Integer.valueOf(1) : null, key);
                }
                if (options.shouldNotify()) {
                    // dispatch reports the key both for level 1 and for null, so whenever
                    // shouldNotify is true the handler gets the report, whatever the flags say.
                    Helpers.dispatch("C817E8F7BECDEB819D59A477A879F2", handler, !((Flags) state.value).enabled ? Integer.valueOf(1) : noLevel);
                }
            }
            // Logged for every visible state, even when the container is null and nothing else
            // ran.
            Log.e("ScreenProtector", "Screen recording detected");
        }
    }
}
