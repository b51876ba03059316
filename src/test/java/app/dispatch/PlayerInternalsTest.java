/*
 * Tests the asynchronous release of an audio track and the fixed answers that PlatformHandler
 * gives in its loader and DRM roles. The release tests build a sink whose analytics listener
 * appends each event id and value to the shared got list, and they compare that list only after
 * the main looper is idled. They also wait for the static AudioSink.releaseExecutor to be cleared,
 * so each release relies on that static state being reset when it finishes. The last test passes
 * loader errors and a wrapped DrmError to PlatformHandler and checks what comes back.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import app.platform.PlatformHandler;
import app.player.ReleaseSignal;
import app.sink.AudioSink;
import drm.DrmError;
import loader.LoadRunner;
import media.MediaConstants;
import rtsp.StreamLoadable;
import rtsp.StreamSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayerInternalsTest {
    /**
     * Event ids are stored as Integers and values as "v"-prefixed strings, so one list can hold
     * both and an assertion can tell them apart.
     */
    private final List<Object> got = new ArrayList<>();
    private final e0.J_2 config = new e0.J_2() { };

    private Y3.i_2 sink() {
        d0.e analytics = new d0.e();
        analytics.listeners.add(new d0.e.Listener() {
            public void a(d0.e.Time time, int eventId) { got.add(eventId); }
            public void b(int value) { got.add("v" + value); }
        });
        Y3.i_2 sink = new Y3.i_2();
        // Events are posted through a Handler on the main looper, so nothing reaches got until
        // that looper is idled.
        sink.b = new e0.L_2(new e0.n_2(new Handler(Looper.getMainLooper()),
                new c0.C_2(new c0.F_2(null, List.of(), analytics))));
        return sink;
    }

    private static AudioTrack track() {
        // A small mono 16-bit streaming track; 4096 is the buffer size in bytes.
        return new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
    }

    /**
     * Polls up to 100 times with 20 ms sleeps, about two seconds in all, then fails if the
     * executor is still set; later assertions then do not depend on the worker thread's timing.
     */
    private static void awaitIdleExecutor() throws InterruptedException {
        for (int i = 0; i < 100 && AudioSink.releaseExecutor != null; i++) {
            Thread.sleep(20);
        }
        assertNull(AudioSink.releaseExecutor);
    }

    @Test
    public void releasePostsTheSinkEventOnlyWhileTheHandlerThreadLives() throws Exception {
        ReleaseSignal signal = new ReleaseSignal();
        AudioSink.releaseAsync(track(), sink(), new Handler(Looper.getMainLooper()), config, signal);
        // block waits up to 5000 ms and returns true only once the signal has been opened.
        assertTrue(signal.block(5000));
        awaitIdleExecutor();
        // Robolectric does not run the main looper by itself, so the posted event must be drained
        // here before got is read.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1032, "v2"), got);

        // The handler's looper is prepared but never looped, and its thread has ended by the time
        // release runs; the array lets the lambda hand the handler out.
        Handler[] dead = new Handler[1];
        Thread thread = new Thread(() -> {
            Looper.prepare();
            dead[0] = new Handler(Looper.myLooper());
        });
        thread.start();
        thread.join();
        ReleaseSignal second = new ReleaseSignal();
        AudioSink.releaseAsync(track(), sink(), dead[0], config, second);
        assertTrue(second.block(5000));
        awaitIdleExecutor();
        // The release still completes and opens the signal, but no message with what 0 is left
        // queued on the dead handler.
        assertFalse(dead[0].hasMessages(0));
    }

    @Test
    public void releaseStillPostsSignalsAndShutsDownWhenFlushThrows() {
        AudioTrack failing = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM) {
            @Override
            public void flush() {
                throw new IllegalStateException("flush");
            }
        };
        // Seeds the static state as if one release were pending, so the run below is the one that
        // must shut down and clear the shared executor.
        AudioSink.releaseExecutor = Executors.newSingleThreadExecutor();
        AudioSink.pendingReleaseCount = 1;
        java.util.concurrent.ExecutorService shared = AudioSink.releaseExecutor;
        ReleaseSignal signal = new ReleaseSignal();
        // The release is run directly on the test thread rather than on the executor, so the
        // exception thrown by flush reaches the test.
        DeferredRelease release = new DeferredRelease(failing, sink(), new Handler(Looper.getMainLooper()), config, signal, 2);
        assertThrows(IllegalStateException.class, release::run);
        // A zero timeout works because run has already opened the signal, even though flush threw.
        assertTrue(signal.block(0));
        assertTrue(shared.isShutdown());
        assertNull(AudioSink.releaseExecutor);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1032, "v2"), got);
    }

    @Test
    public void loaderErrorsGiveTheDefaultNoRetryAndTheDrmSessionIsAFixedError() {
        StreamSource source = new StreamSource();
        PlatformHandler loader = new PlatformHandler(source, 0);
        StreamLoadable loadable = new StreamLoadable();
        // The same shared default action is returned before and after the source is released, and
        // its retry flag is false.
        assertSame(LoadRunner.defaultAction, loader.onError(loadable, 1, 2, new IOException(), 1));
        source.released = true;
        assertSame(LoadRunner.defaultAction, loader.onError(loadable, 1, 2, new IOException(), 2));
        assertFalse(LoadRunner.defaultAction.retry);

        DrmError error = new DrmError(new IOException("drm"));
        // Built around a DrmError, the handler reports that error, state 1, the default scheme
        // UUID, no secure decoder and no crypto settings.
        PlatformHandler session = new PlatformHandler(error, 0);
        assertSame(error, session.getError());
        assertEquals(1, session.getState());
        assertEquals(MediaConstants.defaultUuid, session.getSchemeUuid());
        assertFalse(session.requiresSecureDecoder("video/avc"));
        assertNull(session.getCryptoSettings());
        // In this role onError cannot treat its target as a loader, so the call fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> session.onError(loadable, 1, 2, new IOException(), 1));
    }
}
