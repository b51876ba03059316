package app.security;

import android.content.Context;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import codec.StringCodec;

/**
 * Keeps the key store check's records: the public key that regenerateKeyPair stores, and the
 * stored value that the check compares.
 */
public final class KeyStoreHelper {
    public final PrefStore prefs;

    public KeyStoreHelper(Context context) {
        this.prefs = new PrefStore(context);
    }

    /** The stored public key, or null when none is stored. */
    public PublicKey loadPublicKey() throws GeneralSecurityException {
        String encoded = prefs.read(StringCodec.decode(StringCodec.fromHex("D91DF4F6B2CDDEBB8E43B47FA874CAD56F51")));
        if (encoded == null) {
            return null;
        }
        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
        return KeyFactory.getInstance(StringCodec.decode(StringCodec.fromHex("E927DB"))).generatePublic(new X509EncodedKeySpec(bytes));
    }
}
