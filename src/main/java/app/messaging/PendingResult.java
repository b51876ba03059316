package app.messaging;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The one-time result of handling an intent; the first finish wins. */
public final class PendingResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object result;

    public synchronized boolean finish(Object result) {
        if (done.getCount() == 0) {
            return false;
        }
        this.result = result;
        done.countDown();
        return true;
    }

    /** Waits for the result; false when the time ran out first. */
    public boolean await(long timeoutMs) throws InterruptedException {
        return done.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public synchronized Object result() {
        return result;
    }
}
