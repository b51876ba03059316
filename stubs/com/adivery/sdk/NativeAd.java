// Stand-in for the ad SDK's loaded native ad.
package com.adivery.sdk;

public class NativeAd {
}
