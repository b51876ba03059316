// Stand-in for the ad SDK's ad-load result dispatcher.
package com.adivery.sdk;

public class i1$f {
    public static void a(i1$f$a handler, Object value) {
        CallLog.add("i1$f.a", handler, value);
    }
}
