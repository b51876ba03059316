/*
 * Same shape as AbstractRunnableCheck: a VerifierBase that holds the session Ref from its
 * constructor, with a final isSkipped that returns false so subclasses cannot override it.
 */
package app.security;

import codec.StringCodec;
import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;

public abstract class AbstractSecurityCheck extends VerifierBase {
    public final Ref session;

    static {
        StringCodec.decode(StringCodec.fromHex("C817E8F7BECDEB819D59A477A879F2"));
    }

    public AbstractSecurityCheck(Flags flags, Ref session) {
        super(flags);
        this.session = session;
    }

    @Override
    public final boolean isSkipped() {
        return false;
    }
}
