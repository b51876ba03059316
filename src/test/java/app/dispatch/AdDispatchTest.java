/*
 * Checks, one vendor call per case, that each dispatcher runnable sends its mode or kind number to
 * the matching method on its target and passes its stored values through unchanged. Every case
 * goes through reach, which clears the static CallLog, runs the action and compares the first
 * recorded call, a list of the method name followed by its arguments, with the expected one. Most
 * cases sit in tables of rows, so a new case is one row, and the values in each row must follow
 * the recorded argument order.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import app.ads.AdCallback;

import com.adivery.sdk.*;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDispatchTest {

    // Runs the action and checks that the first vendor call it made is `call` (name, then arguments).
    private static Object reach(Callable<?> action, Object... call) throws Exception {
        CallLog.calls.clear();
        Object result = action.call();
        // Only the first recorded call is compared, so later calls are ignored, and an action that
        // records none fails at get(0); the action's return value is passed back for assertSame.
        assertEquals(Arrays.asList(call), CallLog.calls.get(0));
        return result;
    }

    private static void run(Runnable action, Object... call) throws Exception {
        // Adapts a void action to reach by returning null.
        reach(() -> { action.run(); return null; }, call);
    }

    @Test
    public void eachModeAndKindReachesItsVendorCallWithItsValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built but never created, since the Activity is only passed along as an argument.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        View view = new View(app);
        m0_2 m0 = new m0_2();
        n0_2 n0 = new n0_2();
        o0_2 o0 = new o0_2();
        p0_2 p0 = new p0_2();
        q0_2 q0 = new q0_2();
        s_2 adapter = new s_2();
        i1 loader = new i1();
        g1_2 listener = new g1_2();

        AdiveryNativeAdViewBase adView = new AdiveryNativeAdViewBase();
        AdiveryNativeAd nativeAd = new AdiveryNativeAd();
        n1_2 clicks = new n1_2();
        // Modes 0 and 1 expect the same call name, with their own target first and then the
        // clicked view; mode 2 reaches another type.
        run(() -> new ClickDispatcher(adView, 0).onClick(view), "AdiveryNativeAdViewBase.a", adView, view);
        run(() -> new ClickDispatcher(nativeAd, 1).onClick(view), "AdiveryNativeAdViewBase.a", nativeAd, view);
        run(() -> new ClickDispatcher(clicks, 2).onClick(view), "n1_2.a", clicks, view);

        com.mbridge.msdk.system.a_2 sdk = new com.mbridge.msdk.system.a_2();
        Map<String, String> map = new HashMap<>();
        c2 starter = new c2();
        n_2 init = new n_2();
        // Each DelayedTask mode expects its three constructor values in the same order, only the
        // called name differs.
        run(new DelayedTask(sdk, map, starter, 0), "c2.a", sdk, map, starter);
        run(new DelayedTask(app, "app-id", init, 1), "n_2.a", app, "app-id", init);

        // Rows hold the runnable, the expected name, then the expected arguments. Mode numbers do
        // not map the same way across classes: OwnerModeRunnable modes 0 to 2 give a, b, c, while
        // OwnerModeRunnable2 gives e, d, c, and the two Provider runnables send mode 0 to b in one
        // and to a in the other. FlagUpdateRunnable expects its boolean before its target, and
        // ScheduledRunnable(0) expects a call with no arguments.
        Object[][] owners = {
            {new OwnerModeRunnable(m0, 0), "m0_2.a", m0}, {new OwnerModeRunnable(m0, 1), "m0_2.b", m0},
            {new OwnerModeRunnable(m0, 2), "m0_2.c", m0}, {new OwnerModeRunnable2(o0, 0), "o0_2.e", o0},
            {new OwnerModeRunnable2(o0, 1), "o0_2.d", o0}, {new OwnerModeRunnable2(o0, 2), "o0_2.c", o0},
            {new ProviderModeRunnable(p0, 0), "p0_2.b", p0}, {new ProviderModeRunnable(p0, 1), "p0_2.a", p0},
            {new QueueModeRunnable(q0, 0), "q0_2.d", q0}, {new QueueModeRunnable(q0, 1), "q0_2.c", q0},
            {new OwnerStringModeRunnable(n0, "t", 0), "n0_2.b", n0, "t"},
            {new OwnerStringModeRunnable(n0, "t", 1), "n0_2.a", n0, "t"},
            {new OwnerStringRunnable(o0, "t", 0), "o0_2.b", o0, "t"},
            {new OwnerStringRunnable(o0, "t", 1), "o0_2.a", o0, "t"},
            {new ProviderStringRunnable(p0, "t", 0), "p0_2.a", p0, "t"},
            {new ProviderStringRunnable(p0, "t", 1), "p0_2.b", p0, "t"},
            {new QueueStringRunnable(q0, "t", 0), "q0_2.a", q0, "t"},
            {new QueueStringRunnable(q0, "t", 1), "q0_2.b", q0, "t"},
            {new TwoArgStringRunnable(m0, "t", 0), "m0_2.a", m0, "t"},
            {new TwoArgStringRunnable(m0, "t", 1), "m0_2.b", m0, "t"},
            {new FlagUpdateRunnable(true, q0), "q0_2.a", true, q0},
            {new ScheduledRunnable(0), "d1_2$b.k"},
        };
        for (Object[] row : owners) {
            // Dropping the runnable leaves the expected call as the varargs.
            run((Runnable) row[0], Arrays.copyOfRange(row, 1, row.length));
        }

        AdCallback callback = new AdCallback() { };
        Runnable step = () -> { };
        run(new RunnableWrapper(callback, step, 0), "h0_2.a", callback, step);
        // The two modes reach different names but record callback and step in the same order.
        run(new RunnableWrapper(callback, step, 1), "z_2.a", callback, step);

        BannerSize size = new BannerSize();
        b0_2 shown = new b0_2();
        AdiveryBannerCallback bannerCallback = new AdiveryBannerCallback();
        // Mode 0 expects all five constructor values in order; mode 1 passes a banner size and a
        // callback in place of the activity and the shown object.
        run(new DeferredRelease(app, loader, activity, listener, shown, 0), "i1.a", app, loader, activity, listener, shown);
        run(new DeferredRelease(app, loader, size, listener, bannerCallback, 1),
            "i1$b$a.a", app, loader, size, listener, bannerCallback);

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        CountDownLatch latch = new CountDownLatch(1);
        // The row index is the DispatchTask kind, 0 to 10, so rows must keep this order; each row
        // is target, argument and expected name, and the call must record the target before the
        // argument.
        Object[][] tasks = {
            {new AdiveryBannerAdViewBase(), view, "AdiveryBannerAdViewBase.a"},
            {locations, new LocationJobService(), "LocationJobService.a"}, {app, "t", "a0_2.a"},
            {"t", new f0_2(), "f0_2.a"}, {m0, adapter, "m0_2.a"}, {n0, view, "n0_2.a"}, {o0, adapter, "o0_2.a"},
            {p0, new NativeAd(), "p0_2.a"}, {q0, adapter, "q0_2.a"}, {app, latch, "y0_2.a"},
            {listener, app, "AdActivity.a_2.a"},
        };
        for (int kind = 0; kind < tasks.length; kind++) {
            Object[] t = tasks[kind];
            run(new DispatchTask(kind, t[0], t[1]), t[2], t[0], t[1]);
        }

        // Parallel arrays indexed by MultiTaskRunnable kind 0 to 6. Each call records only the
        // target, so the two arrays must change together.
        Object[] targets = {new j1_2(), app, n0, new r1_2(), new s1_2.a_2(), "message", step};
        String[] names = {"j1_2.a", "n_2.a", "n0_2.a", "r1_2.f", "s1_2.a_2.a", "u1_2.b", "y0_2.d"};
        for (int kind = 0; kind < targets.length; kind++) {
            run(new MultiTaskRunnable(targets[kind], kind), names[kind], targets[kind]);
        }

        // Each row states its kind, so row order is free; kinds 3 and 4 appear only in the a_5 and
        // get cases below.
        Object[][] handlers = {
            {1, new d1_2$b$a(), "d1_2$b.b"}, {2, new f_2$a$b(), "f_2$a.b"}, {6, new i1$b$a(), "i1$b.a"},
            {7, new i1$c$a(), "i1$c.a"}, {8, new i1$d$a(), "i1$d.a"}, {9, new i1$e$a(), "i1$e.a"},
            {10, new i1$f$a(), "i1$f.a"}, {0, new t0_2$a(), "t0_2.a"},
        };
        for (Object[] h : handlers) {
            // Each handler expects itself, then the string passed to a.
            run(() -> new RequestDispatcher(h[1], (Integer) h[0]).a("value"), h[2], h[1], "value");
        }

        AdQueueEntry queued = new AdQueueEntry();
        AdiveryCallback failed = new AdiveryCallback();
        AdLoaderEntry pending = new AdLoaderEntry();
        Throwable failure = new IllegalStateException();
        // The same kind number can reach different calls depending on the entry method and target:
        // kind 0 through a_5 on an AdQueueEntry records a0_2.a, not the t0_2.a seen above. a_5
        // returns its argument, which is checked by identity, including the Throwable for kind 3.
        assertSame("v", reach(() -> new RequestDispatcher(queued, 0).a_5("v"), "a0_2.a", queued, "v"));
        assertSame(failure, reach(() -> new RequestDispatcher(failed, 3).a_5(failure), "g1_2.a_2.a", failed, failure));
        assertSame("v", reach(() -> new RequestDispatcher(pending, 1).a_5("v"), "i1.a", pending, "v"));

        d_2.b_2 loaded = new d_2.b_2();
        j0_2 deferred = new j0_2();
        // get returns the target itself, here for kinds 4 and 0.
        assertSame(loaded, reach(() -> new RequestDispatcher(loaded, 4).get(), "i1.a", loaded));
        assertSame(deferred, reach(() -> new RequestDispatcher(deferred, 0).get(), "j0_2.a", deferred));
    }
}
