// Stand-in for the ad SDK's ad-load result dispatcher.
package com.adivery.sdk;

public class i1$d {
    public static void a(i1$d$a handler, Object value) {
        CallLog.add("i1$d.a", handler, value);
    }
}
