package app.security;

/**
 * A signing-certificate hash could not be computed; the code says why.
 */
public final class SignatureHashException extends CheckException {
    public SignatureHashException(int code, Exception cause, String message) {
        super(code, cause, message);
    }
}
