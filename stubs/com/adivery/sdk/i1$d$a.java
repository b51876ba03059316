// Stand-in for the ad SDK's pending ad-load handler.
package com.adivery.sdk;

public class i1$d$a {
}
