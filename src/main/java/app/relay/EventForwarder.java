package app.relay;

import app.analytics.EventTime;

/**
 * Passes an analytics event on to the next receiver.
 */
public interface EventForwarder {
    void forward(EventTime eventTime);
}
