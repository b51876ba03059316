/*
 * Base for VerifierBase checks that keeps the session Ref given to its constructor. isSkipped is
 * final and always returns false, so no subclass can change that answer.
 */
package app.security;

import codec.StringCodec;
import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;

public abstract class AbstractRunnableCheck extends VerifierBase {
    public final Ref session;

    static {
        StringCodec.decode(StringCodec.fromHex("C817E8F7BECDCA8C9142"));
    }

    public AbstractRunnableCheck(Flags flags, Ref session) {
        super(flags);
        this.session = session;
    }

    @Override
    public final boolean isSkipped() {
        return false;
    }
}
