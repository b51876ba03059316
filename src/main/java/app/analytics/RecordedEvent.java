package app.analytics;

import android.util.Pair;

/**
 * An analytics event as the recorder keeps it: its time and its (context, detail) pair.
 */
public final class RecordedEvent {
    public final long timestampMs;
    public final Pair<Object, Object> data;

    public RecordedEvent(long timestampMs, Pair<Object, Object> data) {
        this.timestampMs = timestampMs;
        this.data = data;
    }
}
