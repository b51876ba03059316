// Stand-in for the ad SDK's second callback runner.
package com.adivery.sdk;

import app.ads.AdCallback;

public class z_2 {
    // Records the pair, then runs the runnable it was handed.
    public static void a(AdCallback callback, Runnable runnable) {
        CallLog.add("z_2.a", callback, runnable);
        runnable.run();
    }
}
