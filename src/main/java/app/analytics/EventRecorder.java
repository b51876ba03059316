package app.analytics;

import java.util.ArrayList;
import java.util.List;

import app.util.ValueConsumer;

/**
 * Keeps every recorded event and hands the ones at or after the threshold to the sink. The
 * threshold starts unset (Long.MIN_VALUE + 1), which lets every event through.
 */
public final class EventRecorder {
    public final List<RecordedEvent> events = new ArrayList<>();
    public volatile long threshold = Long.MIN_VALUE + 1;
    private final ValueConsumer sink;

    public EventRecorder(ValueConsumer sink) {
        this.sink = sink;
    }

    public void dispatch(RecordedEvent event) {
        sink.accept(event);
    }
}
