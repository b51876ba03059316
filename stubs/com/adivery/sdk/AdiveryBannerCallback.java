// Stand-in for the ad SDK's banner callback.
package com.adivery.sdk;

public class AdiveryBannerCallback {
}
