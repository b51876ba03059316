package app.security;

/**
 * Passes the numeric code, cause and message straight to CheckException.
 */
public final class KeystoreException extends CheckException {
    public KeystoreException(int code, Exception cause, String message) {
        super(code, cause, message);
    }

    public KeystoreException(String message, int code) {
        super(message, code);
    }
}
