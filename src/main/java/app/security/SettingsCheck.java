package app.security;

import app.platform.Flags;
import app.platform.Ref;
import settings.SignatureSettings;

/**
 * A plain evidence check under the key "settings".
 */
public final class SettingsCheck extends EvidenceCheck {
    public SettingsCheck(Flags flags, SignatureSettings settings, Ref session) {
        super(flags, session, "settings");
    }
}
