/*
 * Bundles many unrelated callbacks into one Runnable: the constructor stores a kind number with a
 * target and an argument, and run() switches on kind, casts both objects to the types that branch
 * expects and does that branch's work. Branch 12 builds a kind-16 task of its own and submits it
 * to an executor to pick device identifiers off the calling thread. Several branches synchronize
 * on the target or on another shared object before touching its fields, so they depend on other
 * code locking the same monitor. A target or argument of the wrong type for the chosen kind throws
 * ClassCastException only when the task runs.
 */
package app.dispatch;

import app.device.Helpers;

import app.security.AllowedHashes;
import app.security.KeyValueStore;
import app.security.CheckResult;
import app.security.ResultCallback;
import app.security.SecurityCheck;
import app.security.ComponentRegistry;
import app.security.SignatureCheck;
import app.security.ThreatReporter;

import app.platform.Container;
import app.platform.Flags;

import channel.MethodResult;
import codec.StringCodec;
import collect.IdCollector;
import config.KeyAliasConfig;
import ids.FallbackId;
import ids.PrimaryId;
import ids.SecondaryId;
import lazy.LazyValue;
import loader.NativeLoader;
import model.DeviceIds;
import enums.CodeTable;
import settings.SignatureSettings;
import sources.IdSources;
import supply.ValueSupplier;

import c0.I_2;
import c0.c0_2;
import c0.h0_2;

import com.adivery.sdk.AdiveryBannerAdViewBase;
import com.adivery.sdk.LocationJobService;
import com.adivery.sdk.NativeAd;
import com.adivery.sdk.a0_2;
import com.adivery.sdk.f0_2;
import com.adivery.sdk.g1_2;
import com.adivery.sdk.m0_2;
import com.adivery.sdk.n0_2;
import com.adivery.sdk.networks.adivery.AdActivity;
import com.adivery.sdk.o0_2;
import com.adivery.sdk.p0_2;
import com.adivery.sdk.q0_2;
import com.adivery.sdk.s_2;
import com.adivery.sdk.y0_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import e0.J_2;

import android.app.job.JobParameters;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Runs one of several merged callbacks, selected by {@code kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Object the selected branch acts on; its real type depends entirely on kind.
     */
    public final Object target;
    /**
     * Second input for the branch, cast per kind; depending on kind it is a value, a latch, a
     * callback, a context or a runnable to wrap.
     */
    public final Object argument;
    public final int kind;

    /**
     * Does no checking, so an unknown kind only shows up at run time, where it falls into the
     * default branch.
     */
    public DispatchTask(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Used by kind 25. The lock on holder makes the null test on b and the add one step for any
     * code locking the same object: while b is null the provider itself is parked in list a, and
     * once b exists the provider is resolved at once with get() and its value is added to b.
     */
    private final void deliverResult() {
        final h3.o_2 holder = (h3.o_2) target;
        final s3.a_2 result = (s3.a_2) argument;
        synchronized (holder) {
            if (holder.b == null) {
                holder.a.add(result);
            } else {
                holder.b.add(result.get());
            }
        }
    }

    @Override
    public final void run() {
        // Kinds 0 to 11 only cast the two fields and forward them to one method call, with no
        // logic of their own.
        switch (kind) {
            case 0:
                AdiveryBannerAdViewBase.a((AdiveryBannerAdViewBase) target, (View) argument);
                return;
            case 1:
                LocationJobService.a((LocationManager) target, (LocationJobService) argument);
                return;
            case 2:
                a0_2.a((Context) target, (String) argument);
                return;
            case 3:
                f0_2.a((String) target, (f0_2) argument);
                return;
            case 4:
                m0_2.a((m0_2) target, (s_2) argument);
                return;
            case 5:
                n0_2.a((n0_2) target, (View) argument);
                return;
            case 6:
                o0_2.a((o0_2) target, (s_2) argument);
                return;
            case 7:
                p0_2.a((p0_2) target, (NativeAd) argument);
                return;
            case 8:
                q0_2.a((q0_2) target, (s_2) argument);
                return;
            case 9:
                y0_2.a((Context) target, (CountDownLatch) argument);
                return;
            case 10:
                AdActivity.a_2.a((g1_2) target, (Context) argument);
                return;
            case 11:
                ((h4.g_2) target).b((String) argument);
                return;
            case 12: {
                final String contextName = StringCodec.decode(StringCodec.fromHex("9F17F5FCAFC6C190"));
                final Context context = (Context) target;
                // Both inputs are checked through Kotlin's intrinsics, which throw
                // NullPointerException naming the parameter if either one is null.
                Intrinsics.checkNotNullParameter(context, contextName);
                final String configName = StringCodec.decode(StringCodec.fromHex("CF1CF3E1FF93"));
                final KeyAliasConfig keyAliasConfig = (KeyAliasConfig) argument;
                Intrinsics.checkNotNullParameter(keyAliasConfig, configName);
                final ExecutorService executorService = (ExecutorService) keyAliasConfig.executor;
                try {
                    try {
                        final IdCollector collector = ComponentRegistry.collector(context);
                        final ResultCallback resultCallback = new ResultCallback(keyAliasConfig, 0);
                        ((ExecutorService) collector.executor).execute(new DispatchTask(16, resultCallback, collector));
                        keyAliasConfig.attach(collector);
                        return;
                    } catch (final Exception cause) {
                        StringCodec.decode(StringCodec.fromHex("FF11ECFBB8C6F0809B58A27AA77EF0CC79"));
                        StringCodec.decode(StringCodec.fromHex("EE1AFBF0B7C699909116B176B537F3D7644FBB174EDB9BDDCBB95C418E32F6D1DA1AF9F7F5"));
                    }
                    // Collection failed: release every waiter on the latch.
                    final CountDownLatch latch = (CountDownLatch) keyAliasConfig.secondary;
                    final long count = latch.getCount();
                    // The loop runs count + 1 times; with count 2 it calls countDown three times,
                    // and calls on a latch already at zero do nothing, so the latch always ends at
                    // zero.
                    for (long released = 0L; released <= count; released++) {
                        latch.countDown();
                    }
                } finally {
                    // The executor taken from the config is shut down on both the success and the
                    // failure path; tasks already queued still run, but new submissions are
                    // rejected.
                    executorService.shutdown();
                }
                return;
            }
            case 13: {
                final KeyValueStore store = (KeyValueStore) target;
                final String keyAlias = (String) argument;
                // Holding the store's monitor keeps put and commit together relative to other code
                // synchronized on the same store.
                synchronized (store) {
                    // Elapsed time comes from nanoTime, which is monotonic, divided down to
                    // milliseconds, so wall-clock changes cannot make elapsedMs negative.
                    final long startMs = System.nanoTime() / 1000000L;
                    store.put(StringCodec.decode(StringCodec.fromHex("DE0CFFF1AED7D08B9065A272B572")), keyAlias);
                    final CheckResult timing = new CheckResult(false, true, true);
                    timing.elapsedMs = System.nanoTime() / 1000000L - startMs;
                    store.commit(timing);
                }
                return;
            }
            case 14: {
                final Container container = (Container) target;
                // Checks run in list order on this thread; null entries and those reporting
                // isSkipped() are passed over, and each one that runs gets the argument as its
                // Context.
                final Iterator<SecurityCheck> iterator = ((ArrayList<SecurityCheck>) container.session.getComponents()).iterator();
                while (iterator.hasNext()) {
                    final SecurityCheck securityCheck = iterator.next();
                    if (securityCheck != null && !securityCheck.isSkipped()) {
                        securityCheck.execute((Context) argument);
                    }
                }
                final Flags flags = container.flags;
                final Object monitor = ((Flags) flags.parent).settings;
                final AllowedHashes allowedHashes = (AllowedHashes) flags.hashes;
                final NativeLoader nativeLoader = (NativeLoader) allowedHashes.loader;
                ((Flags) flags.parent).getClass();
                ((ThreatReporter) flags.queue).queue.add(new SignatureCheck(allowedHashes, (SignatureSettings) flags.settings, nativeLoader, flags.enabled));
                return;
            }
            case 15:
                ((MethodResult) target).callback.deliver(argument);
                return;
            case 16: {
                final ResultCallback resultCallback = (ResultCallback) target;
                final IdCollector collector = (IdCollector) argument;
                Helpers.checkParameter("$version", 3);
                final IdSources sources = (IdSources) collector.sources;
                // Which path runs depends only on two CodeTable comparisons with fixed arguments,
                // so for a given CodeTable the order is the same on every run.
                final int comparison = CodeTable.compare(3, 2);
                final LazyValue secondary = (LazyValue) sources.secondary;
                final LazyValue fallback = (LazyValue) sources.fallback;
                final LazyValue primary = (LazyValue) sources.primary;
                StringCodec chosen = null;
                // First path: the primary value wins if it is non-empty, otherwise the fallback is
                // used. For example, a primary value of "" with a fallback value of "f" selects
                // the fallback.
                if (comparison <= 0 && CodeTable.compare(3, 1) >= 0) {
                    final PrimaryId primaryId = (PrimaryId) primary.get();
                    if (primaryId.value.length() > 0) {
                        chosen = primaryId;
                    }
                    if (chosen == null) {
                        chosen = (FallbackId) fallback.get();
                    }
                } else {
                    PrimaryId primaryId = (PrimaryId) primary.get();
                    if (primaryId.value.length() <= 0) {
                        primaryId = null;
                    }
                    if (primaryId != null) {
                        chosen = primaryId;
                    } else {
                        final SecondaryId secondaryId = (SecondaryId) secondary.get();
                        if (secondaryId.value.length() > 0) {
                            chosen = secondaryId;
                        }
                        if (chosen == null) {
                            chosen = (FallbackId) fallback.get();
                        }
                    }
                }
                // The result carries the chosen id's formatted form plus the raw values of all
                // three sources, so every source is fetched here even when it was not needed for
                // the choice.
                resultCallback.invoke(new DeviceIds(chosen.formatted(), ((PrimaryId) primary.get()).value, ((FallbackId) fallback.get()).value, ((SecondaryId) secondary.get()).value));
                return;
            }
            case 17: {
                final Ref.ObjectRef ref = (Ref.ObjectRef) target;
                final ValueSupplier supplier = ValueSupplier.INSTANCE;
                final CountDownLatch countDownLatch = (CountDownLatch) argument;
                // The value is stored in ref.element before the countdown; countDown
                // happens-before the return from await, so a waiting thread sees the stored value.
                // If invoke throws, the countdown is never reached.
                ref.element = supplier.invoke();
                countDownLatch.countDown();
                return;
            }
            case 18:
                ((w0.f_2) argument).a(((Y.o_2) target).e());
                return;
            case 19: {
                final c0.F_2 player = (c0.F_2) target;
                final I_2 update = (I_2) argument;
                // D counts updates still pending, and update.a is subtracted from it; with D at 3
                // and a at 2 the result is 1 and nothing is applied, and a later update with a of
                // 1 brings it to 0 and applies that update.
                final int pending = player.D - update.a;
                player.D = pending;
                // The values d and the flag F are kept across batches, so a flag raised by an
                // earlier update still takes effect when the count finally reaches zero.
                if (update.c) {
                    player.E = update.d;
                    player.F = true;
                }
                if (pending == 0) {
                    final V.S_2 timeline = update.e.a;
                    if (!player.d0.a.p() && timeline.p()) {
                        player.e0 = -1;
                        player.f0 = 0L;
                    }
                    if (!timeline.p()) {
                        final List timelines = Arrays.asList(((h0_2) timeline).h);
                        // The size equality is passed to Y.a_2.j before the copy, and the loop
                        // then assigns array entry i to player.o.get(i).b for each index.
                        Y.a_2.j(timelines.size() == player.o.size());
                        for (int i = 0; i < timelines.size(); ++i) {
                            player.o.get(i).b = (V.S_2) timelines.get(i);
                        }
                    }
                    // This sentinel, one above Long.MIN_VALUE, is passed on unchanged unless a
                    // discontinuity with a changed period or position produces a real value below.
                    long positionUs = -9223372036854775807L;
                    final boolean discontinuity = player.F;
                    boolean positionChanged = false;
                    if (discontinuity) {
                        // A position change counts as real only when the period id differs from
                        // the current one or the requested position d differs from the stored s.
                        if (!update.e.b.equals(player.d0.b) || (update.e.d != player.d0.s)) {
                            positionChanged = true;
                        }
                        computePosition:
                        {
                            if (positionChanged) {
                                // After g() fills period for the uid, its e offset is added to the
                                // requested position; for example, d of 5000 and e of 200 give
                                // 5200. The labelled break skips the plain assignment of
                                // update.e.d that follows.
                                if (!timeline.p() && !update.e.b.b()) {
                                    final c0_2 playbackInfo = update.e;
                                    final s0.z_2 periodId = playbackInfo.b;
                                    final long requestedPositionUs = playbackInfo.d;
                                    final Object periodUid = periodId.a;
                                    final V.P_2 period = player.n;
                                    timeline.g(periodUid, period);
                                    positionUs = requestedPositionUs + period.e;
                                    break computePosition;
                                }
                                positionUs = update.e.d;
                            }
                        }
                    }
                    // The flag is cleared before J is called, so the next batch starts without it
                    // unless an update raises it again.
                    player.F = false;
                    player.J(update.e, 1, positionChanged, player.E, positionUs, -1);
                }
                return;
            }
            case 20: {
                final c0.L_2 internal = (c0.L_2) target;
                final c0.f0_2 message = (c0.f0_2) argument;
                internal.getClass();
                try {
                    // Waits for any thread that holds the message's lock.
                    synchronized (message) {
                    }
                    try {
                        message.a.c(message.d, message.e);
                    } finally {
                        // b(true) runs in the finally block, so the message is marked even when c
                        // throws; a c0.l_2 error is then logged and rethrown wrapped in a
                        // RuntimeException.
                        message.b(true);
                    }
                    return;
                } catch (final c0.l_2 error) {
                    Y.a_2.o("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
            case 21: {
                final e0.n_2 dispatcher = (e0.n_2) target;
                final c0.f_2 counters = (c0.f_2) argument;
                dispatcher.getClass();
                // Entering and leaving the counters' monitor waits for any holder of that lock and
                // makes writes made under it visible before the event is sent.
                synchronized (counters) {
                }
                final c0.C_2 listener = dispatcher.b;
                final int sdkInt = Y.w_2.a;
                final d0.e analytics = listener.a.r;
                analytics.J(analytics.G(analytics.d.e), 1013, new d0.b_2(1));
                return;
            }
            case 22: {
                final J_2 trackConfig = (J_2) argument;
                final e0.n_2 dispatcher = ((e0.L_2) ((Y3.i_2) target).b).P0;
                final Handler handler = dispatcher.a;
                // With no handler the track config is dropped without error; otherwise it is
                // posted as a kind-2 e0.m_2 task to run on the handler's thread.
                if (handler != null) {
                    handler.post(new e0.m_2(dispatcher, trackConfig, 2));
                }
                return;
            }
            case 23: {
                final int schedulerFlag = JobInfoSchedulerService.a;
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                final JobParameters jobParameters = (JobParameters) argument;
                // Passing false tells the job scheduler the job finished and should not be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 24: {
                final h3.p_2 optionalProvider = (h3.p_2) target;
                final s3.a_2 provider = (s3.a_2) argument;
                // A provider is accepted only while b still holds the initial marker h3.p_2.d; any
                // later call throws IllegalStateException.
                if (optionalProvider.b != h3.p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                e3.h_2 handler;
                // Under the lock the waiting handler is taken and cleared and b is set to the
                // provider, so anyone later locking this object sees the provider; the handler is
                // then called outside the lock, and getClass() throws NullPointerException if it
                // was null.
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                handler.getClass();
                handler.a(provider);
                return;
            }
            case 25:
                deliverResult();
                return;
            case 26: {
                final h4.l_2 callback = ((i0.r_2) target).c;
                final i0.k_2 chunk = (i0.k_2) argument;
                ((i0.l_2) callback.a).b.d.get(chunk.m).c(true);
                return;
            }
            case 27: {
                final i3.a_2 threadFactory = (i3.a_2) target;
                // Priority c and, when present, StrictMode policy d are applied to the current
                // thread before the wrapped runnable runs, and they stay in effect on this thread
                // afterwards.
                android.os.Process.setThreadPriority(threadFactory.c);
                final StrictMode.ThreadPolicy policy = threadFactory.d;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) argument).run();
                return;
            }
            case 28: {
                final Callable callable = (Callable) target;
                final I1.f_2 completer = (I1.f_2) argument;
                try {
                    final Object call = callable.call();
                    final i3.h_2 future = (i3.h_2) completer.b;
                    future.getClass();
                    Object value = call;
                    // A null result is replaced by the marker s.h_2.g before storing. j receives
                    // null as its expected value, and s.h_2.c(future) runs only when j returns
                    // true.
                    if (call == null) {
                        value = s.h_2.g;
                    }
                    if (s.h_2.f.j(future, null, value)) {
                        s.h_2.c(future);
                    }
                }
                catch (final Exception ex2) {
                    // Any exception from the callable is handed to completer.B instead of
                    // propagating out of run().
                    completer.B(ex2);
                }
                return;
            }
            // Every kind not listed, including negative values and values above 28, lands here:
            // flag i is cleared before d receives the Uri.
            default: {
                final j0.b_2 bundle = (j0.b_2) target;
                bundle.i = false;
                bundle.d((Uri) argument);
                return;
            }
        }
    }
}
