/*
 * Defers one of three static o0_2 calls on an owner: mode 0 calls e, mode 1 calls d and any other
 * value calls c.
 */
package app.dispatch;

import com.adivery.sdk.o0_2;

public final class OwnerModeRunnable2 implements Runnable {
    public final int mode; // selects the action run() performs
    public final o0_2 owner;

    /**
     * Mode is not checked, so an unexpected value is accepted and ends in c.
     */
    public OwnerModeRunnable2(o0_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                o0_2.e(owner);
                return;
            case 1:
                o0_2.d(owner);
                return;
            default:
                o0_2.c(owner);
        }
    }
}
