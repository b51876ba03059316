package app.util;

import app.dispatch.MultiTaskRunnable;

import java.security.SecureRandom;

/** An action that runs after a random pause (MultiTaskRunnable kind 8), off the caller's thread. */
public final class DelayedAction {
    public final Object random = new SecureRandom();
    private final Runnable action;

    public DelayedAction(Runnable action) {
        this.action = action;
    }

    /** Starts the pause and then the action on a new thread. */
    public Thread start() {
        Thread thread = new Thread(new MultiTaskRunnable(this, 8), "delayed-action");
        thread.start();
        return thread;
    }

    public void perform() {
        action.run();
    }
}
