// Stand-in for the ad SDK's initializer.
package com.adivery.sdk;

import android.app.Application;

/**
 * Both calls only add an entry to CallLog.
 */
public class n_2 {
    public static void a(Application application) {
        CallLog.add("n_2.a", application);
    }

    public static void a(Application application, String appId, n_2 owner) {
        CallLog.add("n_2.a", application, appId, owner);
    }
}
