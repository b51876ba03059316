package app.platform;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.dispatch.DispatchTask;
import app.dispatch.MultiTaskRunnable;
import app.rules.PackageConfig;
import app.security.AllowedHashes;
import app.security.ComponentRegistry;
import app.security.InstallerSourceCheck;
import app.security.ThreatReporter;
import app.security.TimestampVerifier;
import app.storage.PackageStoreRegistry;
import app.tasks.ScannerHolder;
import config.KeyAliasConfig;
import device.AppInfo;
import loader.NativeLoader;
import model.SecurityConfig;
import settings.SignatureSettings;
import signals.SignalCollector;

/**
 * The security engine behind PlatformHandler(context, config). It builds the engine flags and the
 * session, the checks once (ComponentRegistry, registered as ComponentRegistry.instance), the
 * threat reporter and the timestamp watch, then runs the check round (DispatchTask kind 14) on its
 * own thread.
 */
public final class SecurityMonitor {
    public final Flags flags;
    public final Ref session;
    public final Container container;
    public final ThreatReporter reporter;
    public final TimestampVerifier timestampVerifier;

    public SecurityMonitor(Context context, SignalCollector collector, Map details, AppInfo appInfo, SharedState state, SecurityConfig config) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The engine flags: the device evidence is their value, the worker flags hold the
        // round's executor, and the parent flags hold this monitor and the app's identity.
        this.flags = new Flags(config.enabled, details);
        flags.inner = new Flags(config.enabled, executor);
        Flags parent = new Flags(config.enabled, appInfo);
        parent.settings = this;
        flags.parent = parent;
        SignatureSettings settings = new SignatureSettings(context, Context.MODE_PRIVATE, false);
        flags.settings = settings;
        AllowedHashes hashes = new AllowedHashes(null, config.teamId);
        hashes.child = new AllowedHashes(config.signingHashes, config.teamId);
        hashes.loader = new NativeLoader();
        // The id hand-off fills this holder; the key store check reads the device id from it.
        KeyAliasConfig keyConfig = new KeyAliasConfig(null, null, new CountDownLatch(1), null, Executors.newSingleThreadExecutor());
        hashes.keyConfig = keyConfig;
        flags.hashes = hashes;
        flags.scanner = new ScannerHolder(flags);

        this.session = new Ref(null);
        session.context = context;
        session.handler = state.handler;
        session.platform = new PlatformHandler(flags, 14);
        session.state = new Ref(flags);
        flags.session = session;

        PackageStoreRegistry.init(context);
        ComponentRegistry registry = new ComponentRegistry(context, settings, flags, hashes, flags, session);
        registry.installerSourceCheck = new InstallerSourceCheck(flags, session, config.packageRules != null ? new PackageConfig(config.packageRules) : null);
        this.container = new Container(registry, flags);
        ComponentRegistry.instance = new Ref(container);

        this.reporter = new ThreatReporter(flags, context.getPackageName(), container);
        flags.queue = reporter;

        // The timestamp watch runs every 5 seconds; a gap of more than 10 seconds is a finding.
        this.timestampVerifier = new TimestampVerifier(flags, session);
        ScheduledExecutorService watch = Executors.newSingleThreadScheduledExecutor();
        watch.scheduleAtFixedRate(new MultiTaskRunnable(timestampVerifier, 9), 5L, 5L, TimeUnit.SECONDS);

        executor.execute(new DispatchTask(12, context, keyConfig));
        executor.execute(new DispatchTask(14, container, context));
    }
}
