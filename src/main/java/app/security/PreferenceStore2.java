package app.security;

import app.platform.Flags;
import app.platform.Ref;
import settings.SignatureSettings;

/**
 * A plain evidence check under the key "preference_store".
 */
public final class PreferenceStore2 extends EvidenceCheck {
    public PreferenceStore2(Flags flags, SignatureSettings settings, Ref session) {
        super(flags, session, "preference_store");
    }
}
