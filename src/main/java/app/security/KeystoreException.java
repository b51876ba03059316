/*
 * CheckException for keystore errors, carrying an integer code with either a message, or a cause
 * plus a message.
 */
package app.security;

public final class KeystoreException extends CheckException {
    public KeystoreException(int i, Exception exc, String str) {
        super(i, exc, str);
    }

    public KeystoreException(String str, int i) {
        super(str, i);
    }
}
