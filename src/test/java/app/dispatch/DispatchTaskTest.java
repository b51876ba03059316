/*
 * Runs DispatchTask directly, kind by kind, against small targets and checks each kind's visible
 * effect: values handed on, a finished job, a one-time provider, queued or resolved values, a
 * completed future, batch application, message delivery, sink events and URI loads. Values handed
 * on collect in got, and the run helper builds and runs one task in a single step. Other tests
 * cover a thread factory, ScheduledRunnable and UnsafeCas on their own.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.*;
import android.os.Process;

import c0.*;
import com.adivery.sdk.CallLog;
import com.adivery.sdk.q2_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import s0.z_2;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
    /**
     * Collects values from kinds 15, 18, 20, 21 and 22 in arrival order.
     */
    private final List<Object> got = new ArrayList<>();

    private static void run(int kind, Object target, Object argument) {
        new DispatchTask(kind, target, argument).run();
    }

    @Test
    public void kinds15And18HandOnTheirValue() {
        run(15, new channel.MethodResult(got::add), "ok");
        // Kind 18 hands the target's value "v" to the argument's add; both values are in got right
        // after the calls, so both kinds deliver synchronously.
        run(18, (Y.o_2) () -> "v", (w0.f_2) got::add);
        assertEquals(List.of("ok", "v"), got);
    }

    @Test
    public void kind23FinishesTheJobWithoutReschedule() {
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        // The job is marked finished with reschedule true first, so the later "true false" shows
        // that kind 23 finished it again with reschedule false.
        service.jobFinished(null, true);
        run(23, service, null);
        ShadowJobService shadow = Shadow.extract(service);
        assertEquals("true false", shadow.getIsJobFinished() + " " + shadow.getIsRescheduleNeeded());
    }

    @Test
    public void kind24SetsTheProviderOnce() {
        List<s3.a_2> handed = new ArrayList<>();
        h3.p_2 optional = new h3.p_2(handed::add);
        s3.a_2 provider = () -> "v";
        // After kind 24 the provider is stored and handed on once; a second run on the same target
        // throws IllegalStateException, so the kind applies only once.
        run(24, optional, provider);
        assertSame(provider, optional.b);
        assertEquals(List.of(provider), handed);
        assertNull(optional.a);
        assertThrows(IllegalStateException.class, () -> run(24, optional, provider));
    }

    @Test
    public void kind25QueuesUntilResolvedThenAddsTheValue() {
        h3.o_2 set = new h3.o_2();
        s3.a_2 provider = () -> "v";
        run(25, set, provider);
        // While the resolved set is null the provider itself is queued; once the set exists, the
        // next run adds the provider's value "v" to it instead.
        assertEquals(Set.of(provider), set.a);
        set.b = new HashSet<>();
        run(25, set, provider);
        assertEquals(Set.of("v"), set.b);
    }

    @Test
    public void kind27SetsPriorityAndPolicyThenRuns() throws Exception {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().penaltyLog().build();
        List<Object> seen = new Vector<>();
        for (StrictMode.ThreadPolicy p : Arrays.asList(policy, null)) {
            // The factory is used once with a policy and once with null; the first thread reports
            // priority 10 and that policy while running, and the second report must differ.
            Thread thread = new i3.a_2("w", 10, p).newThread(() -> seen.add(Process.getThreadPriority(Process.myTid()) + " " + StrictMode.getThreadPolicy()));
            thread.start();
            thread.join();
        }
        assertEquals("10 " + policy, seen.get(0));
        assertNotEquals(seen.get(0), seen.get(1));
    }

    @Test
    public void kind28CompletesTheFutureOrFailsItThroughTheCompleter() throws Exception {
        i3.h_2 done = new i3.h_2(), empty = new i3.h_2(), failed = new i3.h_2();
        IOException error = new IOException();
        run(28, (Callable<Object>) () -> "r", new I1.f_2(done));
        run(28, (Callable<Object>) () -> null, new I1.f_2(empty));
        // A value, a null and a thrown IOException: null still completes the future, since get
        // returns within one second, and the exception becomes the ExecutionException cause.
        run(28, (Callable<Object>) () -> { throw error; }, new I1.f_2(failed));
        assertEquals("r", done.get());
        assertNull(empty.get(1, TimeUnit.SECONDS));
        assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());
    }

    @Test
    public void scheduledRunnableKind0AloneReachesTheDispatcher() {
        CallLog.calls.clear();
        new ScheduledRunnable(0).run();
        // Kind 1 records nothing, so the log holds only kind 0's single call with no arguments.
        new ScheduledRunnable(1).run();
        assertEquals(List.of(List.of("d1_2$b.k")), CallLog.calls);
    }

    @Test
    public void casFieldIfNullSetsOnlyTheFirstValue() throws Exception {
        Unsafe unsafe = ReflectionHelpers.getStaticField(Unsafe.class, "theUnsafe");
        // Offset of the public field that the CAS writes; the second call fails because the field
        // already holds "first".
        long offset = unsafe.objectFieldOffset(q2_2.class.getField("a"));
        q2_2 owner = new q2_2();
        assertTrue(UnsafeCas.casFieldIfNull(unsafe, owner, offset, "first"));
        assertFalse(UnsafeCas.casFieldIfNull(unsafe, owner, offset, "second"));
        assertEquals("first", owner.a);
    }

    private static final V.S_2 EMPTY = new V.S_2(new Object[0], new long[0]);
    private static final V.S_2 ONE = new V.S_2(new Object[] {"p"}, new long[] {500});

    /**
     * The player starts from an "old" period at index -1, with pending set as given and the listed
     * holders.
     */
    private static F_2 player(V.S_2 timeline, int pending, E_2... holders) {
        F_2 player = new F_2(new c0_2(timeline, new z_2("old", -1), 0, 0), List.of(holders), new d0.e());
        player.D = pending;
        return player;
    }

    private static c0_2 info(V.S_2 timeline, int adGroup) {
        // EMPTY is passed unchanged and any other timeline is wrapped, so identity with EMPTY
        // picks the branch.
        return new c0_2(timeline == EMPTY ? EMPTY : new h0_2(new V.S_2[] {timeline}), new z_2("p", adGroup), 2000, 0);
    }

    @Test
    public void kind19AppliesABatchOnceNothingIsPending() {
        E_2 holder = new E_2(null);
        F_2 player = player(EMPTY, 2, holder);
        c0_2 info = info(ONE, -1);
        // With pending 2, the first run leaves d0 different from info; only after the second run
        // is it info.
        run(19, player, new I_2(1, true, 4, info));
        assertNotSame(info, player.d0);
        run(19, player, new I_2(1, false, 0, info));
        assertSame(info, player.d0);
        assertSame(ONE, holder.b);
        // G is 2500 here, against 2000 in the empty and ad-group cases below, and the difference
        // equals ONE's 500; E keeps the 4 from the first batch although the second carries 0.
        assertEquals(2500L, player.G);
        assertEquals(4, player.E);
        assertFalse(player.F);
    }

    @Test
    public void kind19EmptyTimelineAdPeriodAndHolderMismatch() {
        F_2 emptied = player(ONE, 1);
        emptied.e0 = 3;
        emptied.f0 = 7;
        run(19, emptied, new I_2(1, true, 0, info(EMPTY, -1)));
        // emptied began with 3 and 7, so an empty timeline resets both fields and sets G to info's
        // 2000.
        assertEquals(-1 + " 0 2000", emptied.e0 + " " + emptied.f0 + " " + emptied.G);
        F_2 ad = player(EMPTY, 1, new E_2(null));
        run(19, ad, new I_2(1, true, 0, info(ONE, 0)));
        assertEquals(2000L, ad.G);
        // No holders against a one-entry timeline throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(19, player(EMPTY, 1), new I_2(1, false, 0, info(ONE, -1))));
    }

    @Test
    public void kind20DeliversAndMarksTheMessageEvenWhenDeliveryFails() {
        f0_2 message = new f0_2((type, payload) -> got.add(type + ":" + payload), 7, "x");
        run(20, new L_2(), message);
        assertEquals(List.of("7:x"), got);
        // Kind 20 marks the message even when delivery throws; the failure comes back as a
        // RuntimeException whose cause is the thrown one.
        assertTrue(message.f);
        f0_2 failing = new f0_2((type, payload) -> { throw new l_2("bad"); }, 1, null);
        assertTrue(assertThrows(RuntimeException.class, () -> run(20, new L_2(), failing)).getCause() instanceof l_2);
        assertTrue(failing.f);
    }

    @Test
    public void kinds21And22ReportSinkEventsAndDropThemWithoutAHandler() {
        d0.e analytics = new d0.e();
        analytics.listeners.add(new d0.e.Listener() {
            public void a(d0.e.Time time, int eventId) { got.add(eventId); }
            public void b(int value) { got.add("v" + value); }
        });
        C_2 listener = new C_2(new F_2(null, List.of(), analytics));
        e0.n_2 dispatcher = new e0.n_2(new Handler(Looper.getMainLooper()), listener);
        run(21, dispatcher, new f_2());
        Y3.i_2 sink = new Y3.i_2();
        sink.b = new e0.L_2(dispatcher);
        run(22, sink, new e0.J_2() { });
        // Kinds 21 and 22 each report their first event (1013, v1) at once and the second (1032,
        // v2) only once the main looper runs.
        assertEquals(List.of(1013, "v1"), got);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(1013, "v1", 1032, "v2"), got);
        // A dispatcher without a handler drops the posted events, so after idling got still has
        // four entries.
        sink.b = new e0.L_2(new e0.n_2(null, listener));
        run(22, sink, new e0.J_2() { });
        ShadowLooper.idleMainLooper();
        assertEquals(4, got.size());
    }

    @Test
    public void kind26ForcesThePlaylistLoadAndDefaultKindLoadsTheGivenUri() {
        Uri uri = Uri.parse("a"), other = Uri.parse("b");
        j0.c_2 tracker = new j0.c_2();
        j0.b_2 bundle = new j0.b_2(uri);
        bundle.i = true;
        tracker.d.put(uri, bundle);
        // The tracker holds a bundle for uri with i set; kind 26 loads that uri once.
        run(26, new i0.r_2(new h4.l_2(new i0.l_2(tracker))), new i0.k_2(uri));
        assertEquals(List.of(uri), bundle.e);
        // The default kind loads the given uri on the target bundle and clears i.
        run(-1, bundle, other);
        assertFalse(bundle.i);
        assertEquals(List.of(uri, other), bundle.e);
    }
}
