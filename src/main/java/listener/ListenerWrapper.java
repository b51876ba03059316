package listener;

/** Holds one registered listener. */
public final class ListenerWrapper {
    public final Listener listener;

    public ListenerWrapper(Listener listener) {
        this.listener = listener;
    }
}
