// Stand-in for the ad SDK's deferred value.
package com.adivery.sdk;

public class j0_2 {
    // Hands back the value it was given.
    public static Object a(j0_2 value) {
        return CallLog.add("j0_2.a", value);
    }
}
