// Stand-in for the ad SDK's request queue.
package com.adivery.sdk;

import android.content.Context;

import app.dispatch.AdQueueEntry;

public class a0_2 {
    public static void a(Context context, String text) {
        CallLog.add("a0_2.a", context, text);
    }

    // Hands back the value it was given.
    public static Object a(AdQueueEntry entry, Object value) {
        return CallLog.add("a0_2.a", entry, value);
    }
}
