/*
 * Exercises the security checks built by ComponentRegistry against Robolectric shadows of the
 * package manager, keyguard, build tags and application flags. The registry helper wires Flags,
 * AllowedHashes, SignatureSettings and the session Ref into one another before construction, so
 * every check shares the same session. Checks report through that session: findings lists finding
 * codes, results holds reported values and stored maps a finding code to a saved value.
 */
package app.security;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.dispatch.RequestDispatcher;
import app.platform.Flags;
import app.platform.PlatformHandler;
import app.platform.Ref;
import app.platform.VerifierBase;
import app.rules.PackageConfig;
import app.security2.SignatureConfig;
import config.KeyAliasConfig;
import settings.SignatureSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CheckRulesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Flags flags = new Flags(true, new HashMap<>());
    private final Ref session = new Ref(null);

    /** The registry as the engine builds it, with a key config that hands out keyValue. */
    private ComponentRegistry registry(Object keyValue) {
        // The inner flags, settings, hashes and session must all be set before the registry is
        // built. Because session.state points back to flags, a check can reach the configuration
        // from either object.
        flags.inner = new Flags(true, null);
        SignatureSettings settings = new SignatureSettings(ctx, Context.MODE_PRIVATE, false);
        flags.settings = settings;
        AllowedHashes hashes = new AllowedHashes(null, "team");
        // Only the child list is filled, and the parent's list is null. The signature test shows
        // the verifier checks hashes against this child list.
        hashes.child = new AllowedHashes(new String[]{"a", "b"}, "team");
        // keyValue becomes the key config's primary value, which the key store test later changes
        // between runs.
        hashes.keyConfig = new KeyAliasConfig(null, keyValue, null, null, null);
        flags.hashes = hashes;
        session.context = ctx;
        session.state = new Ref(flags);
        flags.session = session;
        return new ComponentRegistry(ctx, settings, flags, hashes, flags, session);
    }

    @Test
    public void signatureHashesMustAllBeInChildAllowList() {
        SignatureVerifier v = registry(null).signatureVerifier;
        // Order does not matter: "b" then "a" passes. A single hash outside the list, such as "x",
        // fails the whole set.
        assertTrue(v.allHashesAllowed(new ArrayList(Arrays.asList("b", "a"))));
        assertFalse(v.allHashesAllowed(new ArrayList(Arrays.asList("a", "x"))));
    }

    @Test
    public void installerOutsideAllowListFlagsOnlyUserPackages() {
        // Only com.android.vending is given as an allowed installer source.
        InstallerSourceCheck check = new InstallerSourceCheck(flags, session, new PackageConfig(new SignatureConfig(
                new String[]{"com.android.vending"}, null, null, null)));
        PackageManager pm = ctx.getPackageManager();
        PackageInfo user = install("com.example.user", 0);
        PackageInfo system = install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        PackageInfo store = install("com.example.store", 0);
        shadowOf(pm).setInstallSourceInfo(user.packageName, "com.unknown.market", "com.unknown.market");
        shadowOf(pm).setInstallSourceInfo(system.packageName, "com.unknown.market", "com.unknown.market");
        shadowOf(pm).setInstallSourceInfo(store.packageName, "com.android.vending", "com.android.vending");
        CheckCollector entries = new CheckCollector();
        // A user app installed from an unknown market is flagged and adds one entry that ends with
        // the installer's name.
        assertTrue(check.checkPackage(pm, user, entries));
        assertEquals(1, entries.items.size());
        assertTrue(entries.items.iterator().next().toString().endsWith("=com.unknown.market"));
        // A system app is not flagged even with the same unknown installer, and a store-installed
        // app is not flagged either.
        assertFalse(check.checkPackage(pm, system, entries));
        assertFalse(check.checkPackage(pm, store, entries));
        PackageInfo gone = new PackageInfo();
        gone.packageName = "com.example.gone";
        // A package never installed in the shadow package manager gives false rather than an
        // exception. It adds no entry, so the count stays at 1.
        assertFalse(check.checkPackage(pm, gone, entries));
        assertEquals(1, entries.items.size());
    }

    private PackageInfo install(String name, int appFlags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = appFlags;
        // Installing into the shadow package manager is what lets setInstallSourceInfo and later
        // lookups find the package.
        shadowOf(ctx.getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void changedStoredKeyValueFailsTheKeyStoreCheck() {
        ComponentRegistry registry = registry("device-1");
        KeyStoreVerifier verifier = registry.keyStoreVerifier;
        // Two runs with an unchanged value both pass.
        assertTrue(VerifierBase.run(new RequestDispatcher(verifier, ctx)).first);
        assertTrue(VerifierBase.run(new RequestDispatcher(verifier, ctx)).first);
        ((KeyAliasConfig) ((AllowedHashes) flags.hashes).keyConfig).primary = "device-2";
        // After the primary value changes to device-2, the next run fails and asks for the new
        // value to be stored.
        CheckResult changed = VerifierBase.run(new RequestDispatcher(verifier, ctx));
        assertFalse(changed.first);
        assertTrue(changed.shouldStore());
        // The change is reported with the stored and the current value.
        assertTrue(session.results.values().stream().anyMatch(v -> String.valueOf(v).matches(".*device-1.*device-2")));
    }

    @Test
    public void onlyAnInsecureDeviceIsAFinding() {
        session.handler = new PlatformHandler(new Object(), 3);
        LockScreenCheck check = registry(null).lockScreenCheck;
        KeyguardManager keyguard = ctx.getSystemService(KeyguardManager.class);
        // A secure keyguard gives no finding. Turning security off below gives exactly one finding
        // code.
        shadowOf(keyguard).setIsDeviceSecure(true);
        check.execute(ctx);
        assertTrue(session.findings.isEmpty());
        shadowOf(keyguard).setIsDeviceSecure(false);
        check.execute(ctx);
        assertEquals(Arrays.asList("CB15E9E1B8CCDD81A145B367"), session.findings);
    }

    @Test
    public void testKeysBuildIsRooted() {
        RootDetectionCheck check = registry(null).rootDetectionCheck;
        // The root check is given a kind-14 platform handler on the session. With release-keys
        // tags it records nothing.
        session.platform = new PlatformHandler(flags, 14);
        ShadowBuild.setTags("release-keys");
        check.execute(ctx);
        assertTrue(session.findings.isEmpty());
        ShadowBuild.setTags("test-keys");
        check.execute(ctx);
        // test-keys tags add one finding and store the value 1 under the same code.
        assertEquals(Arrays.asList("DA10F8D7B5C2DB889B52"), session.findings);
        assertEquals(Integer.valueOf(1), session.stored.get("DA10F8D7B5C2DB889B52"));
    }

    @Test
    public void debuggableAppIsTampered() {
        TamperCheck check = registry(null).tamperCheck;
        session.platform = new PlatformHandler(flags, 14);
        // The flag is cleared first so the first run starts from a non-debuggable app, whatever
        // the test application's flags were.
        ctx.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        check.execute(ctx);
        assertTrue(session.findings.isEmpty());
        // Setting FLAG_DEBUGGABLE alone is enough for one tamper finding.
        ctx.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        check.execute(ctx);
        assertEquals(Arrays.asList("DF11ECDFB4C7DC"), session.findings);
    }
}
