/*
 * Defers a static q0_2 call on an owner: mode 0 calls d, and any other mode calls c.
 */
package app.dispatch;

import com.adivery.sdk.q0_2;

public final class QueueModeRunnable implements Runnable {
    public final int mode; // selects the action run() performs
    public final q0_2 owner;

    /**
     * Mode is stored as given, and no check limits it to 0 or 1.
     */
    public QueueModeRunnable(q0_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                q0_2.d(owner);
                return;
            default:
                q0_2.c(owner);
        }
    }
}
