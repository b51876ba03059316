package app.security;

import app.platform.Flags;
import app.platform.Ref;

/**
 * A plain evidence check under the key "status".
 */
public final class StatusCheck extends EvidenceCheck {
    public StatusCheck(Flags flags, Ref session) {
        super(flags, session, "status");
    }
}
