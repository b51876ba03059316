// Stand-in for the ad SDK's pending response handler.
package com.adivery.sdk;

public class d1_2$b$a {
}
