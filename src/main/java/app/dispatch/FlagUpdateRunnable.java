/*
 * Holds a boolean and a target so the flag can be applied later on whichever thread runs it. The
 * constructor used fixes the mode, and run() casts the target to the type that mode expects.
 */
package app.dispatch;

import app.engine.EngineCore;
import app.engine.SkipSilenceChanged;
import app.media.PlayerFacade;
import Y.w_2;

import com.adivery.sdk.q0_2;

public final class FlagUpdateRunnable implements Runnable {
    public final int mode; // selects the action run() performs
    /**
     * The type depends on mode: q0_2 for mode 0 and PlayerFacade for mode 1.
     */
    public final Object target;
    public final boolean flag;

    /**
     * Putting the boolean first gives mode 0, which passes the flag and target to q0_2.a.
     */
    public FlagUpdateRunnable(boolean flag, q0_2 target) {
        this.mode=0;
        this.flag = flag;
        this.target = target;
    }

    public FlagUpdateRunnable(PlayerFacade target, boolean flag) {
        mode=1;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                q0_2.a(flag, (q0_2) target);
                return;
            default: {
                PlayerFacade facade = (PlayerFacade) target;
                int sdkLevel = w_2.a;
                EngineCore core = facade.host.core;
                // The field is written and event 23 sent only on a real change, so repeated calls
                // with the same flag notify listeners once.
                if (core.skipSilence != flag) {
                    core.skipSilence = flag;
                    SkipSilenceChanged change = new SkipSilenceChanged(flag);
                    core.listeners.send(23, change);
                }
                break;
            }
        }
    }
}
