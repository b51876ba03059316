// Stand-in for the ad SDK's interstitial load callback.
package com.adivery.sdk;

public class b0_2 {
}
