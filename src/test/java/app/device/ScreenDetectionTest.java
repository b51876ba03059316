/*
 * Checks that a screen capture callback and a recording-state consumer each store a timestamp and
 * a capped counter and report one finding to the session. setUp wires flags, signature settings,
 * hash lists, a session and a ComponentRegistry by hand, then publishes them as a static Container
 * that the no-argument listeners find on their own; tearDown clears it again. Assertions read back
 * only through the registry's preference store and the session's results, stored map and findings
 * list.
 */
package app.device;

import static org.junit.Assert.*;

import android.content.Context;

import app.platform.Container;
import app.platform.Flags;
import app.platform.Ref;
import app.security.AllowedHashes;
import app.security.CheckResult;
import app.security.ComponentRegistry;
import app.security.PrefStore;
import config.KeyAliasConfig;
import settings.SignatureSettings;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric provides the application Context that the settings and registry are built on, and
 * setUp runs again before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenDetectionTest {
    // Hidden keys stay hidden: the codec hands back the hex text as the key.
    static final String CAP_TIME = "D715E9E684D0DA969B53B860A978E1E16E49AA00";
    /**
     * CAP_TIME and CAP_COUNT, like REC_TIME and REC_COUNT, are store keys read with store().read;
     * each *_KEY names the session result and finding for its event, and TRACK is a results key
     * that both events fill with the same value.
     */
    static final String CAP_COUNT = "C817E8F7BECDCA8C91428970AE62FBCA6F5A";
    static final String CAP_KEY = "C817E8F7BECDCA8C9142";
    static final String REC_TIME = "D715E9E684D1DC879144B27AAF70CADA6B5CBB";
    static final String REC_COUNT = "C911F9FDA9C7D08A9969B57CB479E1DB78";
    static final String REC_KEY = "C817E8F7BECDEB819D59A477A879F2";
    static final String TRACK = "DF11EEF7B8D7DC80";

    Ref session;
    ComponentRegistry registry;

    // The engine's objects as SecurityMonitor wires them, without its round and timers.
    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        Flags flags = new Flags(true, new HashMap<>());
        flags.inner = new Flags(true, null);
        SignatureSettings settings = new SignatureSettings(ctx, Context.MODE_PRIVATE, false);
        flags.settings = settings;
        AllowedHashes hashes = new AllowedHashes(null, "team");
        hashes.child = new AllowedHashes(new String[0], "team");
        hashes.keyConfig = new KeyAliasConfig(null, null, null, null, null);
        flags.hashes = hashes;
        // The session and flags point at each other (session.state wraps flags, flags.session is
        // the session), so the registry built next reaches this same session.
        session = new Ref(null);
        session.context = ctx;
        session.state = new Ref(flags);
        flags.session = session;
        registry = new ComponentRegistry(ctx, settings, flags, hashes, flags, session);
        // The listeners take no constructor arguments, so this static Ref to a Container is how
        // they reach the registry; two tests replace it, one with null and one with an empty Ref.
        ComponentRegistry.instance = new Ref(new Container(registry, flags));
    }

    @After
    public void tearDown() {
        // Cleared so that one test's static wiring is not visible to code that runs afterwards.
        ComponentRegistry.instance = null;
    }

    PrefStore store() {
        // The listeners write to this same store, reached through the registry's root-check task
        // config.
        return registry.rootCheckTask.config.store;
    }

    void assertTracked(String timeKey, String countKey, String key, long before) {
        PrefStore store = store();
        long at = Long.parseLong(store.read(timeKey));
        // The stamp must fall between before and now, which ties the write to the event call.
        assertTrue(at >= before && at <= System.currentTimeMillis());
        // The count is stored as text, so one event gives "1".
        assertEquals("1", store.read(countKey));
        assertEquals("CF06EFF7", session.results.get(TRACK));
        assertTrue(session.results.get(key) instanceof CheckResult);
        // Stored with no level (flags enabled); only dispatch hands the finding to the session.
        assertTrue(session.stored.containsKey(key));
        // Exactly one finding, under the event's own key, shows that no other event was reported.
        assertEquals(Arrays.asList(key), session.findings);
    }

    @Test
    public void captureIsTrackedAndReachesSession() {
        long before = System.currentTimeMillis();
        new ScreenCaptureListener().onScreenCaptured();
        assertTracked(CAP_TIME, CAP_COUNT, CAP_KEY, before);
        // Capture leaves the recording counter untouched; the recording test checks the converse.
        assertNull(store().read(REC_COUNT));
    }

    @Test
    public void recordingStateOneIsTrackedAndReachesSession() {
        long before = System.currentTimeMillis();
        // State 1 is tracked; the next test shows that 0, 2 and null are ignored.
        new ScreenRecordingConsumer().accept(1);
        assertTracked(REC_TIME, REC_COUNT, REC_KEY, before);
        assertNull(store().read(CAP_COUNT));
    }

    @Test
    public void otherRecordingStatesAndNullDoNothing() {
        ScreenRecordingConsumer consumer = new ScreenRecordingConsumer();
        consumer.accept(0);
        consumer.accept(2);
        consumer.accept(null);
        assertTrue(session.findings.isEmpty());
        assertTrue(session.results.isEmpty());
        assertNull(store().read(REC_COUNT));
        // Also silent: there is no ScreenProtector log, unlike the registry-without-container
        // case, which logs once.
        assertTrue(ShadowLog.getLogsForTag("ScreenProtector").isEmpty());
    }

    @Test
    public void counterStopsAtTenButFindingsGoOn() {
        ScreenCaptureListener listener = new ScreenCaptureListener();
        for (int i = 0; i < 10; i++) {
            listener.onScreenCaptured();
        }
        assertEquals("10", store().read(CAP_COUNT));
        // Back-dated by one second so that any rewrite of the time would show. After the eleventh
        // capture both the count and this stamp are unchanged, so at the cap of 10 neither is
        // written, while findings still grow to 11.
        String stamp = String.valueOf(System.currentTimeMillis() - 1000L);
        store().write(CAP_TIME, stamp);
        listener.onScreenCaptured();
        assertEquals("10", store().read(CAP_COUNT));
        assertEquals(stamp, store().read(CAP_TIME));
        assertEquals(11, session.findings.size());
        // Recording keeps its own counter.
        new ScreenRecordingConsumer().accept(1);
        assertEquals("1", store().read(REC_COUNT));
    }

    @Test
    public void noRegistryThrows() {
        ComponentRegistry.instance = null;
        // With no Ref at all, both entry points throw IllegalStateException instead of returning.
        assertThrows(IllegalStateException.class, () -> new ScreenCaptureListener().onScreenCaptured());
        assertThrows(IllegalStateException.class, () -> new ScreenRecordingConsumer().accept(1));
    }

    @Test
    public void registryWithoutContainerTracksNothing() {
        // A Ref holding no Container: both calls return, write no counter and report nothing, and
        // one ScreenProtector log line appears across the two calls.
        ComponentRegistry.instance = new Ref(null);
        new ScreenCaptureListener().onScreenCaptured();
        new ScreenRecordingConsumer().accept(1);
        assertTrue(session.findings.isEmpty());
        assertNull(store().read(CAP_COUNT));
        assertNull(store().read(REC_COUNT));
        assertEquals(1, ShadowLog.getLogsForTag("ScreenProtector").size());
    }
}
