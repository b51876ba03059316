package app.sink;

import app.dispatch.DeferredRelease;
import app.player.ReleaseSignal;

import android.media.AudioTrack;
import android.os.Handler;

import e0.J_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Releases audio tracks off the playback thread, on one executor shared by all pending releases.
 * The last release to finish shuts the executor down (DeferredRelease's release kind).
 */
public final class AudioSink {
    public static final Object releaseLock = new Object();
    public static ExecutorService releaseExecutor;
    public static int pendingReleaseCount;

    private AudioSink() {
    }

    /**
     * Flushes and releases the track in the background, then posts the listener's event on
     * handler (when listener is not null) and opens the signal.
     */
    public static void releaseAsync(AudioTrack track, Y3.i_2 listener, Handler handler, J_2 config, ReleaseSignal signal) {
        synchronized (releaseLock) {
            if (releaseExecutor == null) {
                releaseExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "audio-track-release"));
            }
            pendingReleaseCount++;
            releaseExecutor.execute(new DeferredRelease(track, listener, handler, config, signal, 2));
        }
    }
}
