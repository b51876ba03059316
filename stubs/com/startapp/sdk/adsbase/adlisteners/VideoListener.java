// Stand-in for an ad network's video listener.
package com.startapp.sdk.adsbase.adlisteners;

import com.adivery.sdk.CallLog;

public interface VideoListener {
    default void onVideoCompleted() {
        CallLog.add("VideoListener.onVideoCompleted", this);
    }
}
