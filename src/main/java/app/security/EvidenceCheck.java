package app.security;

import android.content.Context;

import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;
import app.tasks.CheckTask;

/**
 * The plain check shape of TamperCheck for checks with a readable key: CheckTask looks the key up
 * in the device evidence; the result is reported, stored and notified at the flags' level.
 */
public abstract class EvidenceCheck extends VerifierBase {
    public final Ref session;
    public final String key;

    public EvidenceCheck(Flags flags, Ref session, String key) {
        super(flags);
        this.session = session;
        this.key = key;
    }

    @Override
    public void execute(Context context) {
        CheckResult result = VerifierBase.run(new CheckTask(0, this, context));
        Integer level = ((Flags) session.platform.target).enabled ? 1 : 0;
        report(key, result);
        if (result.shouldStore()) {
            store(level, key);
        }
        if (result.shouldNotify() && level == 1) {
            session.report(key);
        }
    }

    @Override
    public boolean isSkipped() {
        return false;
    }
}
