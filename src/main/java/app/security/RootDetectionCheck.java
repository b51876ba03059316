/*
 * Runs a CheckTask built with 2, this check and the context through VerifierBase.run, then reports
 * the result under a fixed name. When the result allows, it stores the result and dispatches it,
 * each time passing 1 or 0 taken from the enabled flag of the session's platform target.
 */
package app.security;

import android.content.Context;

import codec.StringCodec;
import app.device.Helpers;
import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;
import app.tasks.CheckTask;

public final class RootDetectionCheck extends VerifierBase {
    public final Ref session;

    static {
        StringCodec.decode(StringCodec.fromHex("DA10F8D7B5C2DB889B52"));
    }

    public RootDetectionCheck(Flags flags, Ref session) {
        super(flags);
        this.session = session;
    }

    @Override
    public void execute(Context context) {
        CheckResult result = VerifierBase.run(new CheckTask(2, RootDetectionCheck.this, context));
        Ref session = this.session;
        boolean initiallyEnabled = ((Flags) session.platform.target).enabled;
        report(StringCodec.decode(StringCodec.fromHex("DA10F8D7B5C2DB889B52")), result);
        if (result.shouldStore()) {
            // enabled is read at this point, after the check has run; true stores 1 and false
            // stores 0.
            store((((Flags) session.platform.target).enabled ? 1 : 0), StringCodec.decode(StringCodec.fromHex("DA10F8D7B5C2DB889B52")));
        }

        if (result.shouldNotify()) {
            // Helpers.dispatch receives the hex name still encoded, whereas report and store above
            // get the decoded string.
            Helpers.dispatch("DA10F8D7B5C2DB889B52", session, ((Flags) session.platform.target).enabled ? 1 : 0);
        }
    }

    @Override
    public boolean isSkipped() {
        return false;
    }
}
