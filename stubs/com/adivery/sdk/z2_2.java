// Stand-in for the ad SDK's value consumer.
package com.adivery.sdk;

public interface z2_2 {
    void a(Object value);
}
