package app.util;

/**
 * Receives one value, for example an analytics event.
 */
public interface ValueConsumer {
    void accept(Object value);
}
