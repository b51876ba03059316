package app.security;

/**
 * A key held in the platform key store.
 */
public interface KeyProvider {
    boolean hasKey() throws KeystoreException;

    boolean isInsideSecureHardware() throws KeystoreException;
}
