package app.encoding;

/**
 * A value that no registered encoder can write.
 */
public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
