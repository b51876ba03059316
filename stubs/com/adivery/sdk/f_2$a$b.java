// Stand-in for the ad SDK's pending request handler.
package com.adivery.sdk;

public class f_2$a$b {
}
