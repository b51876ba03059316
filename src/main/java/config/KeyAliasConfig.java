package config;

/**
 * Settings shared by a key alias and the device-id hand-off. Fields are plain objects and are cast
 * where used: for a secret key, alias, primary (algorithm), secondary (block mode) and tertiary
 * (padding); for the id hand-off, primary (the stored outcome), secondary (the latch) and executor.
 */
public final class KeyAliasConfig {
    public Object alias;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object executor;
    public Object collector;

    public KeyAliasConfig(Object alias, Object primary, Object secondary, Object tertiary, Object executor) {
        this.alias = alias;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.executor = executor;
    }

    /** Keeps the collector that is producing the outcome for this holder. */
    public synchronized void attach(Object collector) {
        this.collector = collector;
    }

    /**
     * The device-id outcome as text once the hand-off has released the latch (waiting at most five
     * seconds), or null when no outcome has arrived.
     */
    public String read() {
        if (secondary instanceof java.util.concurrent.CountDownLatch) {
            try {
                ((java.util.concurrent.CountDownLatch) secondary).await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Object outcome = primary;
        return outcome == null ? null : outcome.toString();
    }
}
