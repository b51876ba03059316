// Stand-in for the ad SDK's ad listener.
package com.adivery.sdk;

public class g1_2 {
    // Stand-in for the listener's failure handler.
    public static class a_2 {
        // Hands back the failure it was given.
        public static Object a(AdiveryCallback callback, Throwable failure) {
            return CallLog.add("g1_2.a_2.a", callback, failure);
        }
    }
}
