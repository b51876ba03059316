/*
 * Same flow as RootDetectionCheck, but with a CheckTask built with 10 and its own encoded name. It
 * runs the task and reports the result, then stores and dispatches 1 or 0 from the session
 * target's enabled flag when shouldStore and shouldNotify allow.
 */
package app.security;

import android.content.Context;

import codec.StringCodec;
import app.device.Helpers;
import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;
import app.tasks.CheckTask;

public final class TamperCheck extends VerifierBase {
    public final Ref session;

    static {
        StringCodec.decode(StringCodec.fromHex("DF11ECDFB4C7DC"));
    }

    public TamperCheck(Flags flags, Ref session) {
        super(flags);
        this.session = session;
    }

    @Override
    public void execute(Context context) {
        CheckResult result = VerifierBase.run(new CheckTask(10, TamperCheck.this, context));
        Ref session = this.session;
        boolean initiallyEnabled = ((Flags) session.platform.target).enabled;
        report(StringCodec.decode(StringCodec.fromHex("DF11ECDFB4C7DC")), result);
        if (result.shouldStore()) {
            // enabled is read again here, after the task has run, and again for the dispatch; true
            // maps to 1 and false to 0.
            store((((Flags) session.platform.target).enabled ? 1 : 0), StringCodec.decode(StringCodec.fromHex("DF11ECDFB4C7DC")));
        }

        if (result.shouldNotify()) {
            // Helpers.dispatch gets the still-encoded hex name, while report and store above use
            // the decoded string.
            Helpers.dispatch("DF11ECDFB4C7DC", session, ((Flags) session.platform.target).enabled ? 1 : 0);
        }
    }

    @Override
    public boolean isSkipped() {
        return false;
    }
}
