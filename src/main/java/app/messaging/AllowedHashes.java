package app.messaging;

import app.dispatch.MultiTaskRunnable;

import android.content.Intent;
import android.os.Handler;

/**
 * An intent that the messaging service is handling, and its completion. If the handling takes
 * longer than the timeout, MultiTaskRunnable's default kind logs it and finishes the completion.
 */
public final class AllowedHashes {
    public static final long TIMEOUT_MS = 20000L;

    public final Intent intent;
    public final PendingResult completion = new PendingResult();

    public AllowedHashes(Intent intent) {
        this.intent = intent;
    }

    /** Arms the timeout on handler; returns the task so that a finished intent can remove it. */
    public Runnable startTimeout(Handler handler) {
        Runnable timeout = new MultiTaskRunnable(this, -1);
        handler.postDelayed(timeout, TIMEOUT_MS);
        return timeout;
    }
}
