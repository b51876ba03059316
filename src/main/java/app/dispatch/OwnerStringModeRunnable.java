/*
 * Keeps an n0_2 owner and a string so a later static n0_2 call receives both: mode 0 calls b, and
 * any other mode calls a.
 */
package app.dispatch;

import com.adivery.sdk.n0_2;

public final class OwnerStringModeRunnable implements Runnable {
    public final int mode; // selects the action run() performs
    public final String text;
    public final n0_2 owner;

    /**
     * Both branches pass the text on unchanged.
     */
    public OwnerStringModeRunnable(n0_2 owner, String text, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                n0_2.b(owner, text);
                return;
            default:
                n0_2.a(owner, text);
        }
    }
}
