// Stand-in for the ad SDK's once-set holder.
package com.adivery.sdk;

public class q2_2 {
    // the field that UnsafeCas.casFieldIfNull sets once
    public volatile Object a;
}
