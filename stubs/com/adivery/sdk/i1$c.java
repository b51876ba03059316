// Stand-in for the ad SDK's ad-load result dispatcher.
package com.adivery.sdk;

public class i1$c {
    public static void a(i1$c$a handler, Object value) {
        CallLog.add("i1$c.a", handler, value);
    }
}
