// Stand-in for the ad SDK's native ad view.
package com.adivery.sdk;

import android.view.View;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

/**
 * Unlike the SDK's view, both calls only add an entry to CallLog.
 */
public class AdiveryNativeAdViewBase {
    public static void a(AdiveryNativeAdViewBase adView, View view) {
        CallLog.add("AdiveryNativeAdViewBase.a", adView, view);
    }

    public static void a(AdiveryNativeAd ad, View view) {
        CallLog.add("AdiveryNativeAdViewBase.a", ad, view);
    }
}
