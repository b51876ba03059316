// Stand-in for a mediation SDK's log listener.
package com.ironsource.mediationsdk.logger;

import com.adivery.sdk.CallLog;

public interface LogListener {
    default void onLog(String message, int logLevel) {
        CallLog.add("LogListener.onLog", this, message, logLevel);
    }
}
