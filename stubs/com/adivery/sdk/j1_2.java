// Stand-in for the ad SDK's ad-view refresher.
package com.adivery.sdk;

public class j1_2 {
    public static void a(j1_2 owner) {
        CallLog.add("j1_2.a", owner);
    }
}
