package app.platform;

import android.content.Context;

/**
 * The security engine behind PlatformHandler(context, config).
 */
public final class SecurityMonitor {
    public final Context context;

    public SecurityMonitor(Context context, Object collector, Object details, Object appInfo, Object state, Object config) {
        this.context = context;
    }
}
