/*
 * Runnable that pairs an AdCallback with another Runnable and on run passes both to a static call
 * chosen by kind: h0_2.a for kind 0 and z_2.a for any other kind.
 */
package app.dispatch;

import app.ads.AdCallback;

public final class RunnableWrapper implements Runnable {

    public final AdCallback delegate;
    public final Runnable runnable;
    public final int kind;

    public RunnableWrapper(AdCallback delegate, Runnable runnable, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: com.adivery.sdk.h0_2.a(delegate, runnable); break;
            default: com.adivery.sdk.z_2.a(delegate, runnable); break;
        }
    }
}
