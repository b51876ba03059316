// Stand-in for the ad SDK's ad session.
package com.adivery.sdk;

public class s1_2 {
    // Stand-in for the session's pending step.
    public static class a_2 {
        public static void a(a_2 step) {
            CallLog.add("s1_2.a_2.a", step);
        }
    }
}
