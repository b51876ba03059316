// Stand-in for the ad SDK's ad loader.
package com.adivery.sdk;

import android.app.Activity;
import android.content.Context;

import app.dispatch.AdLoaderEntry;

public class i1 {
    public static void a(Context context, i1 loader, Activity activity, g1_2 listener, b0_2 callback) {
        CallLog.add("i1.a", context, loader, activity, listener, callback);
    }

    // Hands back the value it was given.
    public static Object a(AdLoaderEntry entry, Object value) {
        return CallLog.add("i1.a", entry, value);
    }

    // Hands back the result it was given.
    public static Object a(d_2.b_2 result) {
        return CallLog.add("i1.a", result);
    }
}
