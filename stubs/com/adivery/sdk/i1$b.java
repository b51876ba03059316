// Stand-in for the ad SDK's ad-load result dispatcher.
package com.adivery.sdk;

public class i1$b {
    public static void a(i1$b$a handler, Object value) {
        CallLog.add("i1$b.a", handler, value);
    }
}
