package app.util;

/**
 * An event that knows which listener callback it belongs to; the dispatcher hands each listener to
 * invoke.
 */
public interface ListenerEvent {
    void invoke(Object listener);
}
