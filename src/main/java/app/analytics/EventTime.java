package app.analytics;

/**
 * An analytics event: when it happened, in which context, and what it says.
 */
public final class EventTime {
    public final long timestampMs;
    public final Object context;
    public final Object detail;

    public EventTime(long timestampMs, Object context, Object detail) {
        this.timestampMs = timestampMs;
        this.context = context;
        this.detail = detail;
    }
}
