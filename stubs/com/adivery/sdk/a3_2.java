// Stand-in for the ad SDK's one-argument function.
package com.adivery.sdk;

public interface a3_2 {
    Object a_5(Object value);
}
