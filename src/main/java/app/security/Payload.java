package app.security;

/**
 * The signed content of a record; it is written out through toString.
 */
public interface Payload {
}
