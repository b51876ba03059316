// Stand-in for the ad SDK's pending result handler.
package com.adivery.sdk;

public class t0_2$a {
}
