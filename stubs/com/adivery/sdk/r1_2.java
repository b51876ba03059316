// Stand-in for the ad SDK's ad presenter.
package com.adivery.sdk;

public class r1_2 {
    public static void f(r1_2 owner) {
        CallLog.add("r1_2.f", owner);
    }
}
