// Stand-in for one of the ad SDK's ad-network adapters.
package com.adivery.sdk;

/**
 * Unlike the SDK's adapter, every call here only adds an entry to CallLog.
 */
public class o0_2 {
    public static void c(o0_2 owner) {
        CallLog.add("o0_2.c", owner);
    }

    public static void d(o0_2 owner) {
        CallLog.add("o0_2.d", owner);
    }

    public static void e(o0_2 owner) {
        CallLog.add("o0_2.e", owner);
    }

    public static void a(o0_2 owner, String text) {
        CallLog.add("o0_2.a", owner, text);
    }

    public static void b(o0_2 owner, String text) {
        CallLog.add("o0_2.b", owner, text);
    }

    public static void a(o0_2 owner, s_2 adapter) {
        CallLog.add("o0_2.a", owner, adapter);
    }
}
