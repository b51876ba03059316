/*
 * Keeps an m0_2 owner and a string for a later static call: mode 0 calls a, and any other mode
 * calls b.
 */
package app.dispatch;

import com.adivery.sdk.m0_2;

public final class TwoArgStringRunnable implements Runnable {
    public final int mode; // selects the action run() performs
    public final String text;
    public final m0_2 owner;

    /**
     * Any nonzero mode selects b, and the text is passed on unchanged.
     */
    public TwoArgStringRunnable(m0_2 owner, String text, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                m0_2.a(owner, text);
                return;
            default:
                m0_2.b(owner, text);
        }
    }
}
