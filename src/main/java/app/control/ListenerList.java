package app.control;

import app.util.ListenerEvent;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners with a queue of events: queued events reach every listener, in order, when
 * notifyChanged() runs; send() queues and notifies at once. The ids of delivered events are kept.
 */
public final class ListenerList {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public final BitSet delivered = new BitSet();
    private final ArrayDeque<Object[]> queued = new ArrayDeque<>();

    public void add(Object listener) {
        listeners.add(listener);
    }

    public synchronized void queue(int eventId, ListenerEvent event) {
        queued.add(new Object[] {eventId, event});
    }

    public void notifyChanged() {
        while (true) {
            Object[] next;
            synchronized (this) {
                next = queued.poll();
            }
            if (next == null) {
                return;
            }
            for (Object listener : listeners) {
                ((ListenerEvent) next[1]).invoke(listener);
            }
            delivered.set((Integer) next[0]);
        }
    }

    public void send(int eventId, ListenerEvent event) {
        queue(eventId, event);
        notifyChanged();
    }
}
