package app.security;

import loader.NativeLoader;
import settings.SignatureSettings;

/**
 * The threat record that ends each check round.
 */
public final class SignatureCheck extends Threat {
    public SignatureCheck(AllowedHashes hashes, SignatureSettings settings, NativeLoader loader, boolean flag) {
        super(hashes, settings, loader, flag);
    }
}
