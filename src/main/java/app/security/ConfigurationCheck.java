package app.security;

import app.platform.Flags;
import app.platform.Ref;
import settings.SignatureSettings;

/**
 * A plain evidence check under the key "configuration".
 */
public final class ConfigurationCheck extends EvidenceCheck {
    public ConfigurationCheck(Flags flags, SignatureSettings settings, Ref session) {
        super(flags, session, "configuration");
    }
}
