// Stand-in for the ad SDK's thread helper.
package com.adivery.sdk;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public class y0_2 {
    // Records the call, then releases whoever waits on the latch.
    public static void a(Context context, CountDownLatch latch) {
        CallLog.add("y0_2.a", context, latch);
        latch.countDown();
    }

    // Records the call, then runs the runnable it was handed.
    public static void d(Runnable runnable) {
        CallLog.add("y0_2.d", runnable);
        runnable.run();
    }
}
