/*
 * Reports whether the configured alias in the given KeyStore holds a secret-key entry, and turns
 * each failure into a KeyStoreException.
 */
package app.security;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import config.KeyAliasConfig;
import codec.StringCodec;

public class KeyStoreSecretKeyCheck extends SecretKeyManager {
    public final KeyAliasConfig parameters;
    public final KeyStore keyStore2;

    public KeyStoreSecretKeyCheck(KeyAliasConfig keyAliasConfig, KeyStore keyStore) {
        super(keyAliasConfig, keyStore);
        this.parameters = keyAliasConfig;
        this.keyStore2 = keyStore;
    }

    @Override
    public final boolean containsKeyEntry() throws KeyStoreException {
        // A missing configuration or keystore throws instead of returning false, so callers can
        // tell an absent key from an unusable setup.
        if (this.parameters == null || this.keyStore2 == null) {
            throw new KeyStoreException(StringCodec.decode(StringCodec.parse("F011E3E1AFCCCB81DE59A433AA72EC9E7A49AC0453DAD2DACCFC40148B30AB")));
        } else if (!this.keyStore2.containsAlias((String) this.parameters.alias)) {
            // An absent alias returns false without reading any entry.
            return false;
        } else {
            boolean isSecretKey;
            Class entryClass;
            try {
                // getEntry is called with no protection parameter; a null entry makes getClass
                // throw a NullPointerException, which is handled below.
                entryClass = this.keyStore2.getEntry((String) this.parameters.alias, null).getClass();
                // The class must be exactly KeyStore.SecretKeyEntry; a private-key or certificate
                // entry, or a subclass, gives false.
                if (entryClass == KeyStore.SecretKeyEntry.class) {
                    isSecretKey = true;
                } else {
                    isSecretKey = false;
                }
                return isSecretKey;
            } catch (NoSuchAlgorithmException | UnrecoverableEntryException | UnsupportedOperationException e) {
                // These failures are rethrown with a fixed message only, while the null case below
                // attaches its cause.
                throw new KeyStoreException(StringCodec.decode(StringCodec.parse("FE06E8FDA983D6879D43A461A473B5C96241B2001ECA9AD6DCB7470F807CECC39B1FFFEBA8D7D6969B16B57CAF63F4D7645BFE0050DD80CA91")));
            } catch (NullPointerException e) {
                throw new KeyStoreException(StringCodec.decode(StringCodec.parse("F21AEEF7A9CDD888DE5FA560B472B5D76408AA0D5B8999D6C6AF5A0E9539A5C7D21AFEF7A983DD818A53B567A473BB")), e);
            }
        }
    }
}
