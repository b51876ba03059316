// Stand-in for the ad SDK's callback runner.
package com.adivery.sdk;

import app.ads.AdCallback;

public class h0_2 {
    // Records the pair, then runs the runnable it was handed.
    public static void a(AdCallback callback, Runnable runnable) {
        CallLog.add("h0_2.a", callback, runnable);
        runnable.run();
    }
}
