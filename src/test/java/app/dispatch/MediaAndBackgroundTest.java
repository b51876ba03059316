/*
 * Covers media and process helpers: image format sniffing from header bytes, audio attribute
 * building, RTSP header collection, skip-silence change events, shutdown of the shared audio-track
 * release executor, lifecycle pause and stop, countdown and reference counting, a queue persisted
 * in SharedPreferences and a service completion timeout. Several cases run through
 * MultiTaskRunnable kinds 11, 19 and 24 or DeferredRelease mode 2, which ties those numbers to
 * these classes. AudioSink's static executor and pending count are shared state, and the release
 * test both waits for them to clear and sets them directly.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import app.engine.EngineCore;
import app.engine.SkipSilenceChanged;
import app.image.ImageFormatExtractor;
import app.latch.CountdownTracker;
import app.lifecycle.ProcessLifecycleTracker;
import app.media.PlayerFacade;
import app.messaging.AllowedHashes;
import app.platform.PlatformHandler;
import app.player.ReleaseSignal;
import app.prefs.PersistedQueue;
import app.refcount.RefCounter;
import app.sink.AudioSink;
import lifecycle.LifecycleEvent;
import media.AudioSettings;
import rtsp.Headers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaAndBackgroundTest {

    private static boolean sniff(int type, String head) {
        // ISO-8859-1 maps each char from 0 to 255 to one byte, so the escapes in the header
        // strings become exactly those bytes.
        byte[] bytes = head.getBytes(StandardCharsets.ISO_8859_1);
        return new ImageFormatExtractor(type).h(new A0.m_2(new ByteArrayInputStream(bytes), 0));
    }

    @Test
    public void imageSniffingRecognisesEachFormatAndRejectsOthers() {
        // Type 0 accepts the avif brand, type 1 heic and type 2 a RIFF header with form type WEBP;
        // the rejections cover a brand mismatch, another RIFF form type, an ftyp header for type 2
        // and a PNG signature.
        assertTrue(sniff(0, "\0\0\0\034ftypavif"));
        assertTrue(sniff(1, "\0\0\0\030ftypheic"));
        assertTrue(sniff(2, "RIFF\044\0\0\0WEBP"));
        assertFalse(sniff(0, "\0\0\0\034ftypheic"));
        assertFalse(sniff(1, "\0\0\0\034ftypavif"));
        assertFalse(sniff(2, "RIFF\044\0\0\0WAVE"));
        assertFalse(sniff(2, "\0\0\0\034ftypavif"));
        assertFalse(sniff(0, "\211PNG\r\n\032\n\0\0"));
    }

    @Test
    public void audioAttributesCarryTheContentTypeAndCompatCalls() {
        AudioAttributes attrs = (AudioAttributes) new PlatformHandler(
                new AudioSettings(AudioAttributes.CONTENT_TYPE_SPEECH)).target;
        assertEquals(AudioAttributes.CONTENT_TYPE_SPEECH, attrs.getContentType());
        assertEquals(AudioAttributes.USAGE_MEDIA, attrs.getUsage());
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_ALL, attrs.getAllowedCapturePolicy());
        assertEquals(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO, attrs.getSpatializationBehavior());
    }

    @Test
    public void rtspHeadersAreCanonicalTrimmedAndAppended() {
        PlatformHandler builder = new PlatformHandler("agent", 2, null);
        // Names are trimmed and given a canonical case (cseq becomes CSeq), and values are
        // trimmed. addAll splits each line at its first colon, so npt=0:5 keeps its own colon, and
        // a line without a colon is dropped, which leaves five names.
        builder.add(" content-type ", "  text/plain ");
        builder.add("cseq", "3");
        builder.addAll(Arrays.asList("Range:npt=0:5", "no colon here", "X-Own: v"));
        Headers headers = builder.build();
        assertEquals(List.of("agent"), headers.values.get("User-Agent"));
        // CSeq holds the constructor's 2 before the added 3, so added values are appended, not
        // replacing.
        assertEquals(List.of("2", "3"), headers.values.get("CSeq"));
        assertEquals(List.of("text/plain"), headers.values.get("Content-Type"));
        assertEquals(List.of("npt=0:5"), headers.values.get("Range"));
        assertEquals(List.of("v"), headers.values.get("X-Own"));
        assertEquals(5, headers.values.size());
        // A non-null third constructor argument adds a Session header.
        assertEquals(List.of("s1"), new PlatformHandler("a", 1, "s1").build().values.get("Session"));
    }

    @Test
    public void skipSilenceSendsEvent23OnlyOnChange() {
        EngineCore core = new EngineCore();
        List<Boolean> heard = new ArrayList<>();
        core.listeners.add((SkipSilenceChanged.Listener) heard::add);
        // Runnable::run makes the facade's executor synchronous, so state can be checked right
        // after each call.
        PlayerFacade facade = new PlayerFacade(core, Runnable::run);
        facade.setSkipSilenceEnabled(true);
        assertTrue(core.skipSilence);
        assertTrue(core.listeners.delivered.get(23));
        // Setting the same value again sends no new event, so heard holds a single true.
        facade.setSkipSilenceEnabled(true);
        assertEquals(List.of(true), heard);
    }

    private static AudioTrack track() {
        return new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
    }

    @Test
    public void lastPendingReleaseShutsTheSharedExecutorDown() throws Exception {
        ReleaseSignal signal = new ReleaseSignal();
        AudioTrack audioTrack = track();
        // Release runs on the shared executor with the other arguments null; the signal opens when
        // it is done.
        AudioSink.releaseAsync(audioTrack, null, null, null, signal);
        assertTrue(signal.block(5000));
        // Polls up to 50 × 20 ms, about one second, for the static executor field to be cleared
        // after the last release.
        for (int i = 0; i < 50 && AudioSink.releaseExecutor != null; i++) {
            Thread.sleep(20);
        }
        assertNull(AudioSink.releaseExecutor);
        assertEquals(AudioTrack.STATE_UNINITIALIZED, audioTrack.getState());

        ExecutorService shared = Executors.newSingleThreadExecutor();
        AudioSink.releaseExecutor = shared;
        // A live executor with a count of 2: the first mode-2 release keeps the executor, and the
        // second brings the count to 0, shuts it down and nulls the field.
        AudioSink.pendingReleaseCount = 2;
        new DeferredRelease(track(), null, null, null, new ReleaseSignal(), 2).run();
        assertSame(shared, AudioSink.releaseExecutor);
        assertFalse(shared.isShutdown());
        new DeferredRelease(track(), null, null, null, new ReleaseSignal(), 2).run();
        assertTrue(shared.isShutdown());
        assertNull(AudioSink.releaseExecutor);
        assertEquals(0, AudioSink.pendingReleaseCount);
    }

    @Test
    public void lifecycleSendsPauseThenStopOnlyWhenNothingCameBack() {
        ProcessLifecycleTracker tracker = new ProcessLifecycleTracker(new Handler(Looper.getMainLooper()));
        List<LifecycleEvent> events = new ArrayList<>();
        tracker.registry.observers.add(events::add);
        tracker.activityStarted();
        tracker.activityResumed();
        tracker.activityPaused();
        // With startedCount forced to 1, kind 11 adds no ON_STOP and events hold only resume and
        // pause.
        tracker.startedCount = 1;
        new MultiTaskRunnable(tracker, 11).run();
        assertEquals(List.of(LifecycleEvent.ON_RESUME, LifecycleEvent.ON_PAUSE), events);
        tracker.startedCount = 0;
        // At 0 the same run adds ON_STOP and sets stopSent.
        new MultiTaskRunnable(tracker, 11).run();
        assertEquals(LifecycleEvent.ON_STOP, events.get(events.size() - 1));
        assertTrue(tracker.stopSent);
    }

    @Test
    public void countdownAndRefCountBelowZero() {
        int[] done = new int[1];
        CountdownTracker countdown = new CountdownTracker(1, () -> done[0]++);
        // With a count of 1 the first run reaches zero and calls back; a second run does not call
        // back again but records an IllegalStateException in failure.
        new MultiTaskRunnable(countdown, 19).run();
        assertEquals(1, done[0]);
        new MultiTaskRunnable(countdown, 19).run();
        assertEquals(1, done[0]);
        assertTrue(countdown.failure instanceof IllegalStateException);

        RefCounter refs = new RefCounter(() -> done[0]++);
        refs.retain();
        // One retain then one kind-24 release reaches zero and calls back, so done becomes 2;
        // another release goes to -1 and throws with the count as the message.
        new MultiTaskRunnable(refs, 24).run();
        assertEquals(2, done[0]);
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> new MultiTaskRunnable(refs, 24).run());
        assertEquals("-1", e.getMessage());
    }

    @Test
    public void persistedQueueIsSavedWithTrailingSeparators() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("q", Context.MODE_PRIVATE);
        PersistedQueue queue = new PersistedQueue(prefs, "k", ",", Runnable::run);
        queue.add("a");
        queue.add("b");
        // Every element is followed by the separator, the last one included, and a new queue over
        // the same prefs polls "a" first.
        assertEquals("a,b,", prefs.getString("k", null));
        assertEquals("a", new PersistedQueue(prefs, "k", ",", Runnable::run).poll());
    }

    @Test
    public void serviceTimeoutFinishesTheCompletion() throws Exception {
        AllowedHashes pending = new AllowedHashes(new Intent("act"));
        pending.startTimeout(new Handler(Looper.getMainLooper()));
        assertFalse(pending.completion.await(0));
        // Nothing finishes until the main looper advances by TIMEOUT_MS; the timeout then
        // completes the completion, so a later finish returns false.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(AllowedHashes.TIMEOUT_MS, TimeUnit.MILLISECONDS);
        assertTrue(pending.completion.await(0));
        assertFalse(pending.completion.finish("late"));
    }
}
