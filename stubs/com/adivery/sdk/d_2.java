// Stand-in for the ad SDK's ad-load result holder.
package com.adivery.sdk;

public class d_2 {
    // Stand-in for the ad SDK's ad-load result.
    public static class b_2 {
    }
}
