/*
 * Verifier that runs a RequestDispatcher check and reports the result under one fixed name,
 * storing or announcing it when the result allows. It also offers two key helpers. verifyRoundTrip
 * shows that a public and a private key belong together by encrypting and decrypting sample text.
 * regenerateKeyPair replaces the entry under a fixed alias with a fresh 2048-bit key pair and
 * saves the new public key, Base64-encoded, through KeyStoreHelper's prefs.
 */
package app.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import codec.StringCodec;
import app.dispatch.RequestDispatcher;
import config.KeyAliasConfig;
import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;

import javax.crypto.Cipher;

public final class KeyStoreVerifier extends AbstractVerifier {
    public final KeyAliasConfig keyConfig;
    public final KeyStoreHelper keyStoreHelper;

    static {
        StringCodec.decode(StringCodec.fromHex("EF15F6E1BEC0FB8D9052BF7DA6"));
        StringCodec.decode(StringCodec.fromHex("FA1AFEE0B4CADDAF9B4F8567AE65F0"));
        StringCodec.decode(StringCodec.fromHex("E927DBBD9EE0FBCBAE7D9540F047F4DA6E41B002"));
    }

    /**
     * keyStoreHelper is built from the context here, while keyConfig is kept exactly as the caller
     * passes it.
     */
    public KeyStoreVerifier(Flags flags, Ref ref, Context context, KeyAliasConfig keyAliasConfig) {
        super(flags, ref);
        this.keyStoreHelper = new KeyStoreHelper(context);
        this.keyConfig = keyAliasConfig;
    }

    /**
     * Encrypts text with the public key, decrypts with the private key, and returns true only when
     * the text comes back unchanged.
     */
    public static boolean verifyRoundTrip(PublicKey publicKey,
                                          KeyStore.PrivateKeyEntry privateKeyEntry, String text) {
        // Any failure becomes false, so callers see only pass or fail: an unknown transformation,
        // a key that does not fit the cipher, or a padding error.
        try {
            Cipher encrypter = Cipher.getInstance(StringCodec.decode(StringCodec.fromHex("E927DBBD9EE0FBCBAE7D9540F047F4DA6E41B002")));
            encrypter.init(Cipher.ENCRYPT_MODE, publicKey);
            // The text is encoded as UTF-8 on the way in and decoded as UTF-8 on the way out, so
            // the final equals compares the same characters that were encrypted.
            byte[] encrypted = encrypter.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // A second Cipher of the same transformation does the decryption, since the first one
            // was initialised for encryption.
            Cipher decrypter = Cipher.getInstance(StringCodec.decode(StringCodec.fromHex("E927DBBD9EE0FBCBAE7D9540F047F4DA6E41B002")));
            decrypter.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());
            byte[] decrypted = decrypter.doFinal(encrypted);
            return text.equals(new String(decrypted, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void execute(Context context) {
        CheckResult result = VerifierBase.run(new RequestDispatcher(this, context));
        Ref state = this.state;
        VerifierBase.schedule(128, state.queue);
        // The result then drives three steps: it is always reported, stored only when shouldStore
        // allows, and announced through the state Ref only when shouldNotify allows.
        report(StringCodec.decode(StringCodec.fromHex("DF11ECFBB8C6FB8D9052BF7DA6")), result);
        if (result.shouldStore()) {
            // The value passed to store is null here, whereas RootDetectionCheck and TamperCheck
            // pass 1 or 0.
            store(null,
                    StringCodec.decode(StringCodec.fromHex("DF11ECFBB8C6FB8D9052BF7DA6")));
        }
        if (result.shouldNotify()) {
            state.report(StringCodec.decode(StringCodec.fromHex("DF11ECFBB8C6FB8D9052BF7DA6")));
        }
    }

    @Override
    public boolean isSkipped() {
        return false;
    }

    /**
     * Works on the KeyStore the caller passes, which must already be loaded for containsAlias and
     * deleteEntry to work on it.
     */
    public void regenerateKeyPair(KeyStore keyStore) {
        try {
            // Any existing entry under the alias is removed first, so the key pair generated next
            // is the only one stored under that name.
            if (keyStore.containsAlias(StringCodec.decode(StringCodec.fromHex("EF15F6E1BEC0FB8D9052BF7DA6")))) {
                keyStore.deleteEntry(StringCodec.decode(StringCodec.fromHex("EF15F6E1BEC0FB8D9052BF7DA6")));
            }
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(StringCodec.decode(StringCodec.fromHex("E927DB")), StringCodec.decode(StringCodec.fromHex("FA1AFEE0B4CADDAF9B4F8567AE65F0")));
            // Purpose 3 combines KeyGenParameterSpec.PURPOSE_ENCRYPT (1) and PURPOSE_DECRYPT (2).
            // The key size is 2048, with one fixed encryption padding and no user authentication.
            keyPairGenerator.initialize(new KeyGenParameterSpec.Builder(StringCodec.decode(StringCodec.fromHex("EF15F6E1BEC0FB8D9052BF7DA6")), 3).setKeySize(2048).setEncryptionPaddings(StringCodec.decode(StringCodec.fromHex("EB3FD9C1EAF3D8809A5FB874"))).setUserAuthenticationRequired(false).build());
            Key publicKey = keyPairGenerator.generateKeyPair().getPublic();
            // The public key is saved only when the alias is present in the given keyStore after
            // generation; otherwise nothing is written to the helper's prefs.
            if (keyStore.containsAlias(StringCodec.decode(StringCodec.fromHex("EF15F6E1BEC0FB8D9052BF7DA6")))) {
                KeyStoreHelper helper = this.keyStoreHelper;
                // Flag 2 is Base64.NO_WRAP, which keeps the encoded key on a single line with no
                // line breaks.
                String encodedKey = Base64.encodeToString(publicKey.getEncoded(), 2);
                helper.prefs.write(StringCodec.decode(StringCodec.fromHex("D91DF4F6B2CDDEBB8E43B47FA874CAD56F51")), encodedKey);
            }
        } catch (Exception ee) {
        }
    }
}
