/*
 * Runnable that keeps three untyped slots and a kind, and on run casts the slots to the types its
 * branch needs and passes them to one static call: kind 0 goes through dispatch to c2.a, any other
 * kind to n_2.a.
 */
package app.dispatch;

import com.adivery.sdk.c2;

public final class DelayedTask implements Runnable {

    public final Object slot2;
    public final Object slot1;
    public final Object target;
    public final int kind;

    public DelayedTask(Object slot2, Object slot1, Object target, int kind) {
        this.kind = kind;
        this.slot2 = slot2;
        this.slot1 = slot1;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: dispatch(); break;
            default: com.adivery.sdk.n_2.a((android.app.Application) slot2, (java.lang.String) slot1, (com.adivery.sdk.n_2) target); break;
        }
    }

    private void dispatch() {
        c2.a((com.mbridge.msdk.system.a_2) slot2, (java.util.Map) slot1, (c2) target);
    }
}
