package app.control;

import app.dispatch.MultiTaskRunnable;
import app.util.ListenerEvent;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Records the player's events with the time they happened and queues them for its listeners.
 * release() sends event 1028 (MultiTaskRunnable kind 13) on the given thread.
 */
public final class Controller {
    public final ListenerList listener = new ListenerList();
    /** Each applied event as {elapsed realtime ms, event id}. */
    public final List<long[]> history = new CopyOnWriteArrayList<>();

    /** The state an event is stamped with: the elapsed realtime in milliseconds. */
    public Object currentState() {
        return SystemClock.elapsedRealtime();
    }

    public void apply(Object state, int eventId, ListenerEvent action) {
        history.add(new long[] {(Long) state, eventId});
        listener.queue(eventId, action);
    }

    public void release(Executor thread) {
        thread.execute(new MultiTaskRunnable(this, 13));
    }
}
