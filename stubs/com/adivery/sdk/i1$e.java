// Stand-in for the ad SDK's ad-load result dispatcher.
package com.adivery.sdk;

public class i1$e {
    public static void a(i1$e$a handler, Object value) {
        CallLog.add("i1$e.a", handler, value);
    }
}
