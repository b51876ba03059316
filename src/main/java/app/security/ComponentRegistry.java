/*
 * Builds every security check from one shared set of inputs (flags, signature settings and a
 * session Ref) and hands them out as a list. The constructor gives each check the dependencies it
 * needs, some drawn from AllowedHashes, and getComponents returns them in a fixed order. The
 * entries for lockScreenCheck and installerSourceCheck may be null, because the first depends on
 * the keyguard service and this class never assigns the second.
 */
package app.security;

import android.app.KeyguardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import config.KeyAliasConfig;
import app.platform.Flags;
import app.platform.PlatformHandler;
import app.platform.Ref;
import settings.SignatureSettings;

public final class ComponentRegistry {
    /**
     * Static and volatile, so a value written by one thread is visible to the others.
     */
    public static volatile Ref instance;
    public final StorageContext storageContext;
    public final PreferenceStore2 preferenceStore;
    public final SettingsCheck settingsCheck;
    public final ConfigurationCheck configurationCheck;
    public final SignatureVerifier signatureVerifier;
    public final HashCheck hashCheck;
    public final KeyguardStub keyguardStub;
    public final KeyStoreVerifier keyStoreVerifier;
    public final StatusCheck statusCheck;
    public final TamperCheck tamperCheck;
    public final RootDetectionCheck rootDetectionCheck;
    public final ValueStore valueStore;
    public final RootCheckTask rootCheckTask;
    public final PackageCheck packageCheck;
    public final Flags flags;
    public final Ref session;
    /**
     * These three fields are non-final and start null; the constructor always sets
     * configStateCheck, sets lockScreenCheck only when a keyguard manager exists, and leaves
     * installerSourceCheck null.
     */
    public ConfigStateCheck configStateCheck = null;
    public LockScreenCheck lockScreenCheck = null;
    public InstallerSourceCheck installerSourceCheck = null;

    /**
     * flags goes to every check, while flags2 goes only to SignatureVerifier.
     */
    public ComponentRegistry(Context context, SignatureSettings signatureSettings, Flags flags, AllowedHashes allowedHashes, Flags flags2, Ref ref) {
        this.flags = flags;
        this.session = ref;
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        PlatformHandler platformHandler = null;
        // getSystemService may return null. Without a keyguard manager, lockScreenCheck stays
        // null.
        if (keyguardManager != null) {
            platformHandler = new PlatformHandler(keyguardManager, 2);
        }
        this.storageContext = new StorageContext(flags, signatureSettings, ref, new StorageSource(context));
        this.preferenceStore = new PreferenceStore2(flags, signatureSettings, ref);
        this.settingsCheck = new SettingsCheck(flags, signatureSettings, ref);
        this.configurationCheck = new ConfigurationCheck(flags, signatureSettings, ref);
        // SignatureVerifier and HashCheck both receive allowedHashes.child cast to AllowedHashes,
        // which throws ClassCastException if it holds anything else.
        this.signatureVerifier = new SignatureVerifier(flags, signatureSettings, ref, (AllowedHashes) allowedHashes.child, flags2);
        this.hashCheck = new HashCheck(flags, signatureSettings, ref, (AllowedHashes) allowedHashes.child);
        KeyguardStub keyguardStub = new KeyguardStub(flags);
        new HashSet<>();
        new ArrayList<>();
        Object nestedValue = ((Flags) flags.inner).value;
        this.keyguardStub = keyguardStub;
        // The keystore check takes its key settings from allowedHashes.keyConfig rather than from
        // the signature settings.
        this.keyStoreVerifier = new KeyStoreVerifier(flags, ref, context, (KeyAliasConfig) allowedHashes.keyConfig);
        this.configStateCheck = new ConfigStateCheck(context, signatureSettings, ref);
        this.statusCheck = new StatusCheck(flags, ref);
        if (platformHandler != null) {
            this.lockScreenCheck = new LockScreenCheck(platformHandler, signatureSettings, ref);
        }
        this.tamperCheck = new TamperCheck(flags, ref);
        this.rootDetectionCheck = new RootDetectionCheck(flags, ref);
        this.valueStore = new ValueStore(flags, ref);
        // Each of these two checks gets its own PrefStore instance.
        this.rootCheckTask = new RootCheckTask(flags, ref, RecordSources.from(new PrefStore(context)));
        this.packageCheck = new PackageCheck(flags, ref, RecordSources.from(new PrefStore(context)));
    }

    public final ArrayList getComponents() {
        // lockScreenCheck can be null in this list, so consumers must skip null entries. A new
        // ArrayList is built on each call, so callers may modify it.
        return new ArrayList(Arrays.asList(new SecurityCheck[]{this.signatureVerifier, this.preferenceStore, this.hashCheck, this.settingsCheck, this.storageContext, this.configurationCheck, this.statusCheck, this.configStateCheck, this.lockScreenCheck, this.keyStoreVerifier, this.keyguardStub, this.tamperCheck, this.rootDetectionCheck, this.valueStore, this.rootCheckTask, this.packageCheck, this.installerSourceCheck}));
    }

    /** A device-id collector for the app (DispatchTask kind 12). */
    public static collect.IdCollector collector(Context context) {
        // Passing the application context keeps the collector from holding on to the caller's
        // Activity or other short-lived context.
        return new collect.IdCollector(context.getApplicationContext());
    }
}
