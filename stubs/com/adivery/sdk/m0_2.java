// Stand-in for one of the ad SDK's ad-network adapters.
package com.adivery.sdk;

/**
 * Unlike the SDK's adapter, every call here only adds an entry to CallLog.
 */
public class m0_2 {
    public static void a(m0_2 owner) {
        CallLog.add("m0_2.a", owner);
    }

    public static void b(m0_2 owner) {
        CallLog.add("m0_2.b", owner);
    }

    public static void c(m0_2 owner) {
        CallLog.add("m0_2.c", owner);
    }

    public static void a(m0_2 owner, String text) {
        CallLog.add("m0_2.a", owner, text);
    }

    public static void b(m0_2 owner, String text) {
        CallLog.add("m0_2.b", owner, text);
    }

    public static void a(m0_2 owner, s_2 adapter) {
        CallLog.add("m0_2.a", owner, adapter);
    }
}
