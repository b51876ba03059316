// Stand-in for the ad SDK's result dispatcher.
package com.adivery.sdk;

public class t0_2 {
    public static void a(t0_2$a handler, Object value) {
        CallLog.add("t0_2.a", handler, value);
    }
}
