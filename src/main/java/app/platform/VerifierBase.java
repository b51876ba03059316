package app.platform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.security.CheckResult;
import app.security.SecurityCheck;

/**
 * Base of the checks. run times one unit of check work; report records a result or a detail in
 * the session; store keeps a finding in the session with its level (the notify step reports it).
 */
public abstract class VerifierBase implements SecurityCheck {
    public final Flags flags;

    public VerifierBase(Flags flags) {
        this.flags = flags;
    }

    /**
     * A task that throws ends as a failed result, so a round never stops at one check.
     */
    public static CheckResult run(PackageScanTask task) {
        long start = System.nanoTime();
        CheckResult result;
        try {
            result = task.run();
        } catch (RuntimeException e) {
            result = new CheckResult(false, false, false);
        }
        result.elapsedMs = (System.nanoTime() - start) / 1000000L;
        return result;
    }

    /** Marks the check with this bit as run. */
    public static void schedule(int code, AtomicInteger mask) {
        mask.accumulateAndGet(code, (bits, bit) -> bits | bit);
    }

    /** A level of 0 (inactive) means the check does not run; null or any other level runs it. */
    public static boolean shouldRun(Integer level) {
        return level == null || level != 0;
    }

    public final void report(String key, CheckResult result) {
        Ref session = flags.session;
        if (session != null) {
            session.record(key, result);
        }
    }

    public final void report(String key, String detail) {
        Ref session = flags.session;
        if (session != null) {
            session.record(key, detail);
        }
    }

    /** Records a copy of a list of values, such as hashes or certificates. */
    public final void report(String key, List values) {
        Ref session = flags.session;
        if (session != null) {
            session.record(key, new ArrayList(values));
        }
    }

    public final void store(Integer level, String key) {
        Ref session = flags.session;
        if (session != null) {
            session.stored.put(key, level);
        }
    }
}
