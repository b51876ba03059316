// Stand-in for the ad SDK's own-network native ad.
package com.adivery.sdk.networks.adivery;

public class AdiveryNativeAd {
}
