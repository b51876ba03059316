// Stand-in for one of the ad SDK's ad-network adapters.
package com.adivery.sdk;

/**
 * Unlike the SDK's adapter, every call here only adds an entry to CallLog.
 */
public class p0_2 {
    public static void a(p0_2 owner) {
        CallLog.add("p0_2.a", owner);
    }

    public static void b(p0_2 owner) {
        CallLog.add("p0_2.b", owner);
    }

    public static void a(p0_2 owner, String text) {
        CallLog.add("p0_2.a", owner, text);
    }

    public static void b(p0_2 owner, String text) {
        CallLog.add("p0_2.b", owner, text);
    }

    public static void a(p0_2 owner, NativeAd ad) {
        CallLog.add("p0_2.a", owner, ad);
    }
}
