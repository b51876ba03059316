package app.security;

import app.platform.Flags;
import app.platform.Ref;

/**
 * A plain evidence check under the key "value_store".
 */
public final class ValueStore extends EvidenceCheck {
    public ValueStore(Flags flags, Ref session) {
        super(flags, session, "value_store");
    }
}
