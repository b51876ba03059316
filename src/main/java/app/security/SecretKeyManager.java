/*
 * Manages one symmetric key under an alias in a KeyStore: createKey stores a new random 16-byte
 * key limited to encryption, getSecretKey loads it and test-initialises a cipher with it, and
 * getKeyInfo also checks the key's purposes, size and algorithm. The constructor accepts only a
 * KeyStore whose provider name matches an encoded string. Failures surface as KeystoreException
 * with negative codes: -7772 for storage errors, -7773 for missing cipher or factory support,
 * -7778 for a missing entry or an unreadable key spec, and -7779 for a permanently invalidated key
 * or a key of the wrong shape.
 */
package app.security;

import android.security.keystore.KeyInfo;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProtection;
import android.security.keystore.UserNotAuthenticatedException;

import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

import config.KeyAliasConfig;
import codec.StringCodec;

public class SecretKeyManager implements KeyProvider {
    /**
     * keyConfig and keySpec are the same object; the alias is read through keyConfig and the
     * algorithm, block mode and padding through keySpec.
     */
    public final KeyAliasConfig keyConfig;
    public final KeyStore keyStore;
    public final KeyAliasConfig keySpec;

    static {
        // Decodes the provider name and discards the result.
        StringCodec.decode(StringCodec.fromHex("FA0104EC813483DBF5F630E9623451"));
    }

    public SecretKeyManager(KeyAliasConfig keyAliasConfig, KeyStore keyStore) {
        this.keyConfig = keyAliasConfig;
        // A store from any other provider throws IllegalArgumentException, so no manager exists
        // for it.
        if (StringCodec.decode(StringCodec.fromHex("FA0104EC813483DBF5F630E9623451")).equals(keyStore.getProvider().getName())) {
            this.keyStore = keyStore;
            this.keySpec = keyAliasConfig;
            return;
        }
        throw new IllegalArgumentException(StringCodec.decode(StringCodec.fromHex("EB15E9E1BEC799919045A363B178E7CA6F4CFE0E5BD081C7D0AE4B")));
    }

    public static KeystoreException invalidKeySpecError(InvalidKeySpecException invalidKeySpecException) {
        // -7778 is used both with a cause and, for a missing entry, with a null cause.
        return new KeystoreException(-7778, invalidKeySpecException, StringCodec.decode(StringCodec.fromHex("FE06E8FDA983D6879D43A461A473B5C96241B2001EDB97C7CDB54B178E32E285DF15EEF3FBC5CB8B9316BD76B864E1D1784D")));
    }

    public static void validateKey(SecretKey secretKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // The transformation comes from an encoded string; mode 1 is Cipher.ENCRYPT_MODE, and only
        // init runs, so the key is proved usable without encrypting any data.
        Cipher instance = Cipher.getInstance(StringCodec.decode(StringCodec.fromHex("FA31C9BD98E1FACBB0598672A573FCD06D")));
        instance.init(1, secretKey);
    }

    @Override
    public boolean hasKey() throws KeystoreException {
        // True only when the alias exists and holds a SecretKeyEntry.
        return keyExists();
    }

    @Override
    public boolean isInsideSecureHardware() throws KeystoreException {
        // getKeyInfo throws for a missing or wrongly shaped key before this flag is read.
        return getKeyInfo().isInsideSecureHardware();
    }

    public final void createKey() throws KeystoreException {
        new Date();
        KeyAliasConfig config = this.keySpec;
        // 16 random bytes give a 128-bit key; the SecretKeySpec is tagged with the algorithm named
        // in config.primary.
        byte[] keyBytes = new byte[16];
        new SecureRandom().nextBytes(keyBytes);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, (String) config.primary);
        KeyStore.SecretKeyEntry secretKeyEntry = new KeyStore.SecretKeyEntry(secretKeySpec);
        // Purpose 1 is KeyProperties.PURPOSE_ENCRYPT. getKeyInfo rejects any key whose purposes
        // are not exactly 1 or whose size is not 16 bytes, so these settings must stay in step
        // with that check.
        KeyProtection.Builder userAuthenticationRequired = new KeyProtection.Builder(1).setBlockModes(new String[]{(String) config.secondary}).setEncryptionPaddings(new String[]{(String) config.tertiary}).setUserAuthenticationRequired(false);
        KeyProtection.Builder userAuthenticationValidityDurationSeconds = userAuthenticationRequired.setUserAuthenticationValidityDurationSeconds(Integer.MAX_VALUE);
        KeyProtection keyProtection = userAuthenticationValidityDurationSeconds.build();
        try {
            // KeyStore.setEntry overwrites any existing entry under the same alias, so calling
            // createKey again replaces the key.
            this.keyStore.setEntry((String) this.keyConfig.alias, secretKeyEntry, keyProtection);
        } catch (KeyStoreException e) {
            throw new KeystoreException(-7772, e, StringCodec.decode(StringCodec.fromHex("FE06E8FDA983D6879D43A461A473B5C96241B2001EDA86DCCDB54006C738E4D1DA54EEFDFBC8DC9D8D42B961A4")));
        }
    }

    public final SecretKey getSecretKey() throws KeystoreException {
        // A missing alias, or an alias holding something other than a secret key, ends as -7778
        // with no cause.
        if (!keyExists()) {
            throw invalidKeySpecError((InvalidKeySpecException) null);
        }
        KeyStore.Entry entry;
        try {
            entry = getKeyEntry();
        } catch (UnsupportedOperationException | KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException e) {
            throw new KeystoreException(-7772, e, StringCodec.decode(StringCodec.fromHex("FE06E8FDA983D6879D43A461A473B5C96241B2001EDB97C7CDB54B178E32E285DF15EEF3FBC5CB8B9316BD76B864E1D1784D")));
        }
        // The cast relies on keyExists having just confirmed a SecretKeyEntry under this alias.
        SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        try {
            validateKey(secretKey);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new KeystoreException(-7773, e, StringCodec.decode(StringCodec.fromHex("FE06E8FDA983D6879D43A461A473B5C96241B2001EDB97C7CDB54B178E32E285D011E3B2B2CDDF8BDE50A47CAC37FEDB735BAA0A4CCC")));
        } catch (InvalidKeyException e) {
            // A key that merely awaits user authentication is still returned
            if (!(e instanceof UserNotAuthenticatedException)) {
                // A permanently invalidated key gets -7779 with no cause or message, the same code
                // getKeyInfo uses for a key of the wrong shape.
                if (e instanceof KeyPermanentlyInvalidatedException) {
                    throw new KeystoreException(null, -7779);
                }
                throw new KeystoreException(-7772, e, StringCodec.decode(StringCodec.fromHex("FE06E8FDA983D6879D43A461A473B5C96241B2001EDF93DFD6B84F158E32E285DF15EEF3FBC5D6969316BD76B864E1D1784D")));
            }
        }
        return secretKey;
    }

    public final boolean keyExists() throws KeystoreException {
        try {
            return containsKeyEntry();
        } catch (KeyStoreException e) {
            throw new KeystoreException(-7772, e, StringCodec.decode(StringCodec.fromHex("FE06E8FDA983D6879D43A461A473B5C96241B2001EDB97C7CDB54B178E32E285DF15EEF3FBC5CB8B9316BD76B864E1D1784D")));
        }
    }

    public boolean containsKeyEntry() throws KeyStoreException {
        // entryInstanceOf returns false for an absent alias, so the two calls together accept only
        // a secret-key entry under the alias.
        boolean containsAlias = this.keyStore.containsAlias((String) this.keyConfig.alias);
        boolean entryInstanceOf = this.keyStore.entryInstanceOf((String) this.keyConfig.alias, KeyStore.SecretKeyEntry.class);
        if (containsAlias && entryInstanceOf) {
            return true;
        }
        return false;
    }

    public final KeyStore.Entry getKeyEntry() throws KeystoreException, NoSuchAlgorithmException, UnrecoverableEntryException, KeyStoreException {
        // No protection parameter is passed; getEntry returns null when the alias has no entry,
        // which becomes -7778.
        KeyStore.Entry entry = this.keyStore.getEntry((String) this.keyConfig.alias, (KeyStore.ProtectionParameter) null);
        if (entry != null) {
            return entry;
        }
        throw invalidKeySpecError((InvalidKeySpecException) null);
    }

    public final KeyInfo getKeyInfo() throws KeystoreException {
        SecretKey secretKey = getSecretKey();
        KeyInfo keyInfo;
        try {
            // Asks the provider's SecretKeyFactory for a KeyInfo; a key the factory cannot
            // describe throws InvalidKeySpecException, which maps to -7778.
            keyInfo = (KeyInfo) SecretKeyFactory.getInstance(secretKey.getAlgorithm(), StringCodec.decode(StringCodec.fromHex("FA0104EC813483DBF5F630E9623451"))).getKeySpec(secretKey, KeyInfo.class);
        } catch (InvalidKeySpecException e) {
            throw invalidKeySpecError(e);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | ProviderException e) {
            throw new KeystoreException(-7773, e, StringCodec.decode(StringCodec.fromHex("FE06E8FDA983D6879D43A461A473B5C96241B2001EDB97C7CDB54B178E32E285D011E3B2B2CDDF8BDE50A47CAC37FEDB735BAA0A4CCC")));
        }
        int purposes = keyInfo.getPurposes();
        // getKeySize is in bits: a 128-bit key gives 16 and passes, while a 256-bit key gives 32
        // and is rejected with -7779.
        int keySizeBytes = keyInfo.getKeySize() / 8;
        String algorithm = secretKey.getAlgorithm();
        KeyAliasConfig config = this.keySpec;
        if (purposes != 1 || keySizeBytes != 16 || !((String) config.primary).equals(algorithm)) {
            throw new KeystoreException(null, -7779);
        }
        return keyInfo;
    }
}
