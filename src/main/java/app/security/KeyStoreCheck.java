/*
 * Keystore-backed check that reports whether the configured key exists and whether its KeyInfo
 * shows a hardware-backed security level.
 */
package app.security;

import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import config.KeyAliasConfig;

public final class KeyStoreCheck extends KeyStoreSecretKeyCheck  {

    public KeyStoreCheck(KeyAliasConfig config, KeyStore store) {
        super(config, store);
    }

    @Override
    public final boolean isInsideSecureHardware() throws KeystoreException {
        KeyInfo info = getKeyInfo();
        final int hwL = info.getSecurityLevel();
        // Unknown-secure, trusted-environment and StrongBox all count as hardware, while software
        // and plain unknown levels do not. getSecurityLevel needs API 31.
        return(hwL == KeyProperties.SECURITY_LEVEL_UNKNOWN_SECURE)
            || (hwL == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT)
            || (hwL == KeyProperties.SECURITY_LEVEL_STRONGBOX );
    }

    @Override
    public final boolean hasKey() throws KeystoreException {
        return keyExists();
    }

}
