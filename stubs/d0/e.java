// Stand-in for the player's analytics collector: stamps each event and hands it to its listeners.
package d0;

import android.os.SystemClock;

import app.util.ListenerEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class e {
    /** An analytics listener. */
    public interface Listener {
        void a(Time time, int eventId);

        void b(int value);
    }

    /** When an event happened and in which period. */
    public static final class Time {
        public final long realtimeMs;
        public final s0.z_2 periodId;

        public Time(long realtimeMs, s0.z_2 periodId) {
            this.realtimeMs = realtimeMs;
            this.periodId = periodId;
        }
    }

    /** The period queue: e is the period being played. */
    public static final class Periods {
        public s0.z_2 e;
    }

    public final Periods d = new Periods();
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public Time G(s0.z_2 periodId) {
        return new Time(SystemClock.elapsedRealtime(), periodId);
    }

    /** Tells each listener of the event, then applies the event to it. */
    public void J(Time time, int eventId, ListenerEvent event) {
        for (Listener listener : listeners) {
            listener.a(time, eventId);
            event.invoke(listener);
        }
    }
}
