// Stand-in for the ad SDK's base ad callback.
package com.adivery.sdk;

public class AdiveryCallback {
}
