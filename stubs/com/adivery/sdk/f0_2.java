// Stand-in for the ad SDK's event reporter.
package com.adivery.sdk;

public class f0_2 {
    public static void a(String text, f0_2 owner) {
        CallLog.add("f0_2.a", text, owner);
    }
}
