package app.transport;

/**
 * The transport that the messaging service sends its logs through.
 */
public interface TransportHandle {
}
