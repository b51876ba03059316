/*
 * Defers one of three static m0_2 calls on an owner: mode 0 calls a, mode 1 calls b and any other
 * value calls c.
 */
package app.dispatch;

import com.adivery.sdk.m0_2;

public final class OwnerModeRunnable implements Runnable {
    public final int mode; // selects the action run() performs
    public final m0_2 owner;

    /**
     * Mode is not checked, so an unknown value ends in c.
     */
    public OwnerModeRunnable(m0_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                m0_2.a(owner);
                return;
            case 1:
                m0_2.b(owner);
                return;
            default:
                m0_2.c(owner);
        }
    }
}
