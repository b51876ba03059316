// Stand-in for the ad SDK's request dispatcher.
package com.adivery.sdk;

public class f_2$a {
    public static void b(f_2$a$b handler, Object value) {
        CallLog.add("f_2$a.b", handler, value);
    }
}
