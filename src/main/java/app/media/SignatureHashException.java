package app.media;

/**
 * A playback session's staleness watch: elapsedMs is the time since the session's state was last
 * fresh, and MultiTaskRunnable kind 14 marks that state stale once five minutes have passed.
 */
public final class SignatureHashException {
    public long elapsedMs;
    public final Session session;

    public SignatureHashException(Object state) {
        this.session = new Session(state);
    }

    /** The watched session; state is its playback state. */
    public static final class Session {
        public final Object state;

        public Session(Object state) {
            this.state = state;
        }
    }
}
