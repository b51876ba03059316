package retry;

/** Whether a failed load is retried, and after how long. */
public final class RetryAction {
    public final boolean retry;
    public final long delayMs;

    public RetryAction(boolean retry, long delayMs) {
        this.retry = retry;
        this.delayMs = delayMs;
    }
}
