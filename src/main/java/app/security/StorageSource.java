package app.security;

import android.content.Context;

/**
 * Where the app keeps its data.
 */
public final class StorageSource {
    public final String dataDir;

    public StorageSource(Context context) {
        this.dataDir = context.getApplicationInfo().dataDir;
    }
}
