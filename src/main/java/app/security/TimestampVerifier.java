package app.security;

import android.content.Context;

import app.dispatch.MultiTaskRunnable;
import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;
import codec.StringCodec;

/**
 * Watches that the engine keeps running on time: timestamp is the time of the last check, and a
 * check that comes more than 10 seconds after it (RequestDispatcher's default run) is a finding.
 * MultiTaskRunnable kind 9 runs the check and hands the result to schedule.
 */
public final class TimestampVerifier extends VerifierBase {
    public final Ref session;
    public volatile long timestamp;

    public TimestampVerifier(Flags flags, Ref session) {
        super(flags);
        this.session = session;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Records the result, stores and notifies a failed one at the flags' level, and starts the next
     * interval.
     */
    public void schedule(CheckResult result) {
        String key = StringCodec.decode(StringCodec.parse("D81BF7E2B4CDDC8A8A7EB372B363F7DB6B5C"));
        Integer level = ((Flags) session.platform.target).enabled ? 1 : 0;
        report(key, result);
        if (result.shouldStore()) {
            store(level, key);
        }
        if (result.shouldNotify() && level == 1) {
            session.report(key);
        }
        timestamp = System.currentTimeMillis();
    }

    @Override
    public void execute(Context context) {
        new MultiTaskRunnable(this, 9).run();
    }

    @Override
    public boolean isSkipped() {
        return false;
    }
}
