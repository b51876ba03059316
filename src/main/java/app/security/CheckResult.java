package app.security;

/**
 * What a check found: three results, each true when its part passed, and the time it took. The
 * first failing asks for the finding to be stored; any failing asks for a notification.
 */
public final class CheckResult {
    public final boolean first;
    public final boolean second;
    public final boolean third;
    public long elapsedMs;

    public CheckResult(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean shouldStore() {
        return !first;
    }

    public boolean shouldNotify() {
        return !first || !second || !third;
    }

    @Override
    public String toString() {
        return "CheckResult(" + first + ", " + second + ", " + third + ", " + elapsedMs + " ms)";
    }
}
