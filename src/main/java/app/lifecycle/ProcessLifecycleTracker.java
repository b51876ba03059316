package app.lifecycle;

import lifecycle.LifecycleEvent;

import app.dispatch.MultiTaskRunnable;

import android.os.Handler;

/**
 * Counts started and resumed activities. When the last one pauses, MultiTaskRunnable kind 11 is
 * posted after a delay and sends ON_PAUSE and ON_STOP if nothing came back meanwhile.
 */
public final class ProcessLifecycleTracker {
    public static final long DELAY_MS = 700L;

    public final LifecycleStateRegistry registry = new LifecycleStateRegistry();
    public final Handler handler;
    public int startedCount;
    public int resumedCount;
    public boolean pauseSent = true;
    public boolean stopSent = true;

    public ProcessLifecycleTracker(Handler handler) {
        this.handler = handler;
    }

    public void activityStarted() {
        // Coming back after a stop needs no event of its own here: ON_RESUME follows.
        if (++startedCount == 1 && stopSent) {
            stopSent = false;
        }
    }

    public void activityResumed() {
        if (++resumedCount == 1 && pauseSent) {
            pauseSent = false;
            registry.handleEvent(LifecycleEvent.ON_RESUME);
        }
    }

    public void activityPaused() {
        if (--resumedCount == 0) {
            handler.postDelayed(new MultiTaskRunnable(this, 11), DELAY_MS);
        }
    }

    public void activityStopped() {
        if (--startedCount == 0 && pauseSent) {
            registry.handleEvent(LifecycleEvent.ON_STOP);
            stopSent = true;
        }
    }
}
