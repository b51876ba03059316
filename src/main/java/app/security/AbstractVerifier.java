/*
 * Verifier base that stores a Ref next to the flags given to VerifierBase; loading the class
 * decodes one string and discards the result.
 */
package app.security;

import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;
import codec.StringCodec;

public abstract class AbstractVerifier extends VerifierBase {
    public final Ref state;

    static {
        StringCodec.decode(StringCodec.parse("DF11ECFBB8C6FB8D9052BF7DA6"));
    }

    public AbstractVerifier(Flags flags, Ref ref) {
        super(flags);
        this.state = ref;
    }
}
