// Stand-in for the ad SDK's full-screen ad activity.
package com.adivery.sdk.networks.adivery;

import android.content.Context;

import com.adivery.sdk.CallLog;
import com.adivery.sdk.g1_2;

public class AdActivity {
    // Stand-in for the activity's launcher.
    public static class a_2 {
        public static void a(g1_2 listener, Context context) {
            CallLog.add("AdActivity.a_2.a", listener, context);
        }
    }
}
