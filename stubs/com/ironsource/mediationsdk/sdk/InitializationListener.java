// Stand-in for a mediation SDK's initialization listener.
package com.ironsource.mediationsdk.sdk;

import com.adivery.sdk.CallLog;

public interface InitializationListener {
    default void onInitializationComplete() {
        CallLog.add("InitializationListener.onInitializationComplete", this);
    }
}
