package app.messaging;

import app.dispatch.MultiTaskRunnable;
import app.markers.EntryTaskMarker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Whether the messaging client starts by itself (auto-init), and the client it starts. Each
 * registered listener runs MultiTaskRunnable kind 17 on its executor when the setting turns on.
 */
public final class Flags {
    public final Object messaging;
    public final Map<ListenerKey, Executor> listeners = new ConcurrentHashMap<>();
    private volatile boolean enabled;

    public Flags(Object messaging, boolean enabled) {
        this.messaging = messaging;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ListenerKey register(Executor executor) {
        ListenerKey key = new ListenerKey(this);
        listeners.put(key, executor);
        return key;
    }

    public void setEnabled(boolean enabled) {
        boolean turnedOn = enabled && !this.enabled;
        this.enabled = enabled;
        if (turnedOn) {
            for (Map.Entry<ListenerKey, Executor> entry : listeners.entrySet()) {
                entry.getValue().execute(new MultiTaskRunnable(entry, EntryTaskMarker.INSTANCE));
            }
        }
    }
}
