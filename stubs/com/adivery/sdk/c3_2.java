// Stand-in for the ad SDK's value supplier.
package com.adivery.sdk;

public interface c3_2 {
    Object get();
}
