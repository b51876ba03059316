package app.security;

/**
 * A state as SignatureSettings keeps it.
 */
public enum DetectionType {
    GRANTED,
    GRANTED_LIMITED,
    DENIED,
    UNAVAILABLE
}
