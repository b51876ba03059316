package app.latch;

/**
 * Counts finished parts (MultiTaskRunnable kind 19 counts one); the last one runs the completion.
 * A count past zero is kept as the failure.
 */
public final class CountdownTracker {
    public final Object lock = new Object();
    public long remaining;
    public boolean cancelled;
    public Exception failure;
    private final Runnable completion;

    public CountdownTracker(long parts, Runnable completion) {
        this.remaining = parts;
        this.completion = completion;
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
        }
    }

    public void onComplete() {
        completion.run();
    }
}
