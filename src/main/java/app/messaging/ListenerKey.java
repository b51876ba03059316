package app.messaging;

/** One listener registered for auto-init changes of its flags. */
public final class ListenerKey {
    public final Flags flags;

    public ListenerKey(Flags flags) {
        this.flags = flags;
    }
}
