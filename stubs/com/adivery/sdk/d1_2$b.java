// Stand-in for the ad SDK's response dispatcher.
package com.adivery.sdk;

public class d1_2$b {
    public static void b(d1_2$b$a handler, Object value) {
        CallLog.add("d1_2$b.b", handler, value);
    }

    public static void k() {
        CallLog.add("d1_2$b.k");
    }
}
