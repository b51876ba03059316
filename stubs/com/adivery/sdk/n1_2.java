// Stand-in for the ad SDK's native ad click handler.
package com.adivery.sdk;

import android.view.View;

public class n1_2 {
    public static void a(n1_2 handler, View view) {
        CallLog.add("n1_2.a", handler, view);
    }
}
