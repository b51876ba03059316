// Stand-in for the ad SDK's logger.
package com.adivery.sdk;

public class u1_2 {
    public static void b(String message) {
        CallLog.add("u1_2.b", message);
    }
}
