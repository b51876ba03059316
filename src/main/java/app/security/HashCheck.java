package app.security;

import app.platform.Flags;
import app.platform.Ref;
import settings.SignatureSettings;

/**
 * A plain evidence check under the key "hash"; it gets the same allowed hashes as the signature
 * check, which does the comparing.
 */
public final class HashCheck extends EvidenceCheck {
    public HashCheck(Flags flags, SignatureSettings settings, Ref session, AllowedHashes allowedHashes) {
        super(flags, session, "hash");
    }
}
