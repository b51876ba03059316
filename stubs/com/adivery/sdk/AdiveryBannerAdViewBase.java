// Stand-in for the ad SDK's banner ad view.
package com.adivery.sdk;

import android.view.View;

public class AdiveryBannerAdViewBase {
    public static void a(AdiveryBannerAdViewBase adView, View view) {
        CallLog.add("AdiveryBannerAdViewBase.a", adView, view);
    }
}
