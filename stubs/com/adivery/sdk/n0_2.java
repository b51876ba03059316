// Stand-in for one of the ad SDK's ad-network adapters.
package com.adivery.sdk;

import android.view.View;

/**
 * Unlike the SDK's adapter, every call here only adds an entry to CallLog.
 */
public class n0_2 {
    public static void a(n0_2 owner) {
        CallLog.add("n0_2.a", owner);
    }

    public static void a(n0_2 owner, String text) {
        CallLog.add("n0_2.a", owner, text);
    }

    public static void b(n0_2 owner, String text) {
        CallLog.add("n0_2.b", owner, text);
    }

    public static void a(n0_2 owner, View view) {
        CallLog.add("n0_2.a", owner, view);
    }
}
