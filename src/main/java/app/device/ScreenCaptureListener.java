/*
 * On each screen capture, finds the registered container and uses its root check task to record
 * and report the event. The task's preference store keeps a timestamp and a counter. The counter
 * is reset once more than a day has passed, and while it stays under 10 the time is refreshed, the
 * counter raised and a report sent. A CheckResult is then reported, and its flags decide whether a
 * level is stored and whether dispatch reports the key to the session handler.
 */
package app.device;

import app.platform.Container;
import app.platform.Flags;
import app.platform.Ref;

import app.security.ComponentRegistry;
import app.security.PrefStore;
import app.security.PreferenceStore;
import app.security.CheckResult;
import app.security.RootCheckTask;

import codec.StringCodec;

import android.app.Activity;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {

    @Override
    public final void onScreenCaptured() {
        Ref registered = ComponentRegistry.instance;
        if (registered == null) {
            // Thrown when no registry instance has been set; a null container instead makes the
            // callback do nothing.
            throw new IllegalStateException(StringCodec.decode(StringCodec.fromHex("EF15F6E1BEC0998D8D16B87CB537E7CB6446B70B5987")));
        }
        Container container = (Container) registered.value;
        if (container != null) {
            ComponentRegistry session = container.session;
            RootCheckTask monitor = session.rootCheckTask;
            long currentTimeMillis = System.currentTimeMillis();
            PreferenceStore preferences = monitor.config;
            String lastTimeKey = StringCodec.decode(StringCodec.fromHex("D715E9E684D0DA969B53B860A978E1E16E49AA00"));
            PrefStore store = preferences.store;
            String lastTime = store.read(lastTimeKey);
            Integer noLevel = null;
            Long last;
            if (lastTime != null) {
                // A stored timestamp that is not a number makes parseLong throw
                // NumberFormatException.
                last = Long.parseLong(lastTime);
            } else {
                last = null;
            }
            // More than a day since the stored timestamp.
            if (last != null && currentTimeMillis - last > 86400000L) {
                store.write(StringCodec.decode(StringCodec.fromHex("C817E8F7BECDCA8C91428970AE62FBCA6F5A")), StringCodec.decode(StringCodec.fromHex("8B")));
            }
            String count = store.read(StringCodec.decode(StringCodec.fromHex("C817E8F7BECDCA8C91428970AE62FBCA6F5A")));
            // A missing counter counts as 0. With a stored "9" the branch runs and writes 10, and
            // later captures skip it until the reset fires. The timestamp is only refreshed here,
            // so the day is counted from the last report.
            if ((count != null ? Integer.parseInt(count) : 0) < 10) {
                long now = System.currentTimeMillis();
                store.write(StringCodec.decode(StringCodec.fromHex("D715E9E684D0DA969B53B860A978E1E16E49AA00")), String.valueOf(now));
                String current = store.read(StringCodec.decode(StringCodec.fromHex("C817E8F7BECDCA8C91428970AE62FBCA6F5A")));
                int next = (current != null ? Integer.parseInt(current) : 0) + 1;
                store.write(StringCodec.decode(StringCodec.fromHex("C817E8F7BECDCA8C91428970AE62FBCA6F5A")), String.valueOf(next));
                monitor.report(StringCodec.decode(StringCodec.fromHex("DF11EEF7B8D7DC80")), StringCodec.decode(StringCodec.fromHex("CF06EFF7")));
            }
            CheckResult options = new CheckResult(false, true, true);
            Ref handler = monitor.session;
            boolean enabled = ((Flags) handler.state.value).enabled;
            monitor.report(StringCodec.decode(StringCodec.fromHex("C817E8F7BECDCA8C9142")), options);
            // The flags are read only after report has received options, so whatever report sets
            // on it takes effect.
            boolean respond = options.shouldStore();
            Ref state = handler.state;
            if (respond) {
                String key = StringCodec.decode(StringCodec.fromHex("C817E8F7BECDCA8C9142"));
                // Stores level 1 while the flags' enabled is false, and null otherwise.
                monitor.store(!((Flags) state.value).enabled ? Integer.valueOf(1) : null, key);
            }
            if (options.shouldNotify()) {
                Helpers.dispatch("C817E8F7BECDCA8C9142", handler, !((Flags) state.value).enabled ? Integer.valueOf(1) : noLevel);
            }
        }
    }
}
