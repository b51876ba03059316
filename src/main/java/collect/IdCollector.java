package collect;

import android.content.Context;

import sources.IdSources;

import java.util.concurrent.Executors;

/**
 * Collects the device ids on its own single thread (DispatchTask kinds 12 and 16).
 */
public final class IdCollector {
    public final Object executor = Executors.newSingleThreadExecutor();
    public final Object sources;

    public IdCollector(Context context) {
        this.sources = new IdSources(context);
    }
}
