// Stand-in for one of the ad SDK's ad-network adapters.
package com.adivery.sdk;

/**
 * Unlike the SDK's adapter, every call here only adds an entry to CallLog.
 */
public class q0_2 {
    public static void c(q0_2 owner) {
        CallLog.add("q0_2.c", owner);
    }

    public static void d(q0_2 owner) {
        CallLog.add("q0_2.d", owner);
    }

    public static void a(q0_2 owner, String text) {
        CallLog.add("q0_2.a", owner, text);
    }

    public static void b(q0_2 owner, String text) {
        CallLog.add("q0_2.b", owner, text);
    }

    public static void a(q0_2 owner, s_2 adapter) {
        CallLog.add("q0_2.a", owner, adapter);
    }

    public static void a(boolean flag, q0_2 owner) {
        CallLog.add("q0_2.a", flag, owner);
    }
}
