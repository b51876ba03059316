/*
 * Defers a static p0_2 call on an owner: mode 0 calls b, and any other mode calls a.
 */
package app.dispatch;

import com.adivery.sdk.p0_2;

public final class ProviderModeRunnable implements Runnable {
    public final int mode; // selects the action run() performs
    public final p0_2 owner;

    /**
     * Nonzero modes are not told apart.
     */
    public ProviderModeRunnable(p0_2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                p0_2.b(owner);
                return;
            default:
                p0_2.a(owner);
        }
    }
}
