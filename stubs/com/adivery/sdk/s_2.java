// Stand-in for the ad SDK's ad-network adapter handed to the show callbacks.
package com.adivery.sdk;

public class s_2 {
}
