/*
 * Runnable that holds only a kind and on run either calls the static d1_2$b.k(), for kind 0, or
 * for any other kind just reads the receiver class's static field a.
 */
package app.dispatch;

import com.adivery.sdk.d1_2$b;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ScheduledRunnable implements Runnable {

    public final int kind;

    public ScheduledRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: d1_2$b.k(); break;
            default: {
                    // reads the receiver's static field; the value is not used
                    int value = AlarmManagerSchedulerBroadcastReceiver.a;
                }; break;
        }
    }
}
