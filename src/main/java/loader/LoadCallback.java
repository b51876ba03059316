package loader;

import java.io.IOException;

import retry.RetryAction;

/** Hears how a load ended: completed, canceled, or failed with a retry decision to return. */
public interface LoadCallback<T> {
    void onCompleted(T loadable, long elapsedMs, long durationMs);

    void onCanceled(T loadable, long elapsedMs, long durationMs, boolean released);

    RetryAction onError(T loadable, long elapsedMs, long durationMs, IOException error, int errorCount);
}
