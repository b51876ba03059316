// Stand-in for the transport scheduler's alarm receiver.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    /** The number of alarms received. */
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
        a++;
    }
}
