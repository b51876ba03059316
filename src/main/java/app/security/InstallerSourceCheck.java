/*
 * Verifier that scans installed packages and flags those whose initiating installer is not on a
 * configured allowlist. execute wraps the PackageManager in an InstalledPackageScanner, runs it
 * through the base class, hands any batched evidence to the reporter queue, then reports the
 * result and, depending on the result, stores it and broadcasts it. checkPackage is the
 * per-package test: system, updated-system and packages whose source path starts with either of
 * two fixed prefixes are passed over, a failed installer lookup counts as a pass, and any other
 * installer missing from the hints list is recorded in the collector as a hit.
 */
package app.security;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.platform.Flags;
import app.platform.Ref;
import app.platform.VerifierBase;
import app.security2.SignatureConfig;
import app.rules.PackageConfig;
import codec.StringCodec;
import loader.NativeLoader;
import settings.SignatureSettings;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InstallerSourceCheck extends VerifierBase {

    static {
        StringCodec.decode(StringCodec.unpack("D615F6E5BAD1DC"));
    }

    /**
     * A null allowlist makes execute do nothing, and in checkPackage it leaves every package that
     * is not excluded as a hit.
     */
    public final PackageConfig allowlist;

    public final Ref broadcaster;

    /**
     * Evidence batches waiting for the reporter; execute copies and then clears them so that each
     * batch is sent only once.
     */
    public final ArrayList pendingBatches = new ArrayList();


    public InstallerSourceCheck(Flags flags, Ref ref, PackageConfig config) {
        super(flags);
        StringCodec.decode(StringCodec.unpack("D71BFDF5BED1"));
        StringCodec.decode(StringCodec.unpack("C911FBF1AFCAD68A"));
        StringCodec.decode(StringCodec.unpack("D71BFDF5BED1"));
        StringCodec.decode(StringCodec.unpack("C911FBF1AFCAD68A"));
        this.broadcaster = ref;
        this.allowlist = config;
    }


    // perform the security check procedure
    @Override
    public final void execute(Context context) {
        // Kotlin's parameter check throws if context is null and names the parameter in the
        // message.
        Intrinsics.checkNotNullParameter(context, StringCodec.decode(StringCodec.unpack("D81BF4E6BEDBCD")));
        // Without an allowlist nothing runs at all: no scan, report, store or broadcast.
        if (allowlist != null) {
            LinkedHashSet pendingReports = new LinkedHashSet();
            LinkedHashSet verificationIssues = new LinkedHashSet();
            PackageManager packageManager = context.getPackageManager();
            // The scanner gets this check and two empty sets to fill; verificationIssues later
            // becomes the broadcast's list extra.
            CheckResult result = run(new InstalledPackageScanner(packageManager, this, pendingReports, verificationIssues));
            // The scan's evidence goes to the engine's reporter as one report under this check's key.
            if (!pendingBatches.isEmpty()) {
                // The casts assume the engine's flags hold these concrete types; any other type
                // fails with ClassCastException.
                AllowedHashes hashes = (AllowedHashes) flags.hashes;
                ((ThreatReporter) flags.queue).queue.add(new ReportJson(hashes, (SignatureSettings) flags.settings,
                        StringCodec.decode(StringCodec.unpack("D615F6E5BAD1DC")), new ArrayList(pendingBatches), null,
                        (NativeLoader) hashes.loader, flags.enabled));
                // Cleared only after the copy is queued, so a later run does not resend these
                // batches.
                pendingBatches.clear();
            }
            StringCodec.decode(StringCodec.unpack("CB11E8F4B4D1D4A69259B578E16C9F9E2A08FE451E89D2935D5C8849CE70A5D1C901FFBEFBD7CB919B1FDC33E137B59E2A08FE18"));
            // Copied into an ArrayList because putParcelableArrayListExtra needs one; elements
            // keep the set's insertion order.
            ArrayList items = new ArrayList<>(verificationIssues);
            StringCodec.decode(StringCodec.unpack("C911E9E7B7D7"));
            StringCodec.decode(StringCodec.unpack("DF15EEF3"));
            String source = StringCodec.decode(StringCodec.unpack("D615F6E5BAD1DC"));
            report(source, result);
            if (result.shouldStore()) {
                String name = StringCodec.decode(StringCodec.unpack("D615F6E5BAD1DC"));
                store(1, name);
            }
            // The broadcast carries the check's name and the collected issues as extras.
            if (result.shouldNotify()) {
                final String sourceName = StringCodec.decode(StringCodec.unpack("D615F6E5BAD1DC"));
                // Dereferences broadcaster, so a null reference fails with NullPointerException
                // before the intent is built.
                broadcaster.getClass();
                Intent intent = new Intent(StringCodec.decode(StringCodec.unpack("EF35D6C19EE0E6ADB07099")));
                intent.putExtra(StringCodec.decode(StringCodec.unpack("F23ADCDD84E7F8B0BF")), sourceName);
                intent.putParcelableArrayListExtra(StringCodec.decode(StringCodec.unpack("F635D6C59AF1FCBBB778905C")), items);
                broadcaster.send(intent);
            }
        }
    }


    @Override
    public final boolean isSkipped() {
        return false;
    }

    /**
     * Returns true only for a hit, and the collector gets a reason entry exactly when true is
     * returned.
     */
    public final boolean checkPackage(PackageManager packageManager, PackageInfo packageInfo, CheckCollector entries) {
        boolean disqualify = false;

        // A null applicationInfo skips both exclusions, and the package goes straight to the
        // installer test.
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        if (appInfo != null) {
            // exclude system and updated-system packages
            if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) disqualify = true;

            // exclude packages by their source path
            String sourceDir = appInfo.sourceDir;
            {
                // A prefix match on either path is enough to exclude the package; a null sourceDir
                // matches neither. The comparison is case-sensitive.
                boolean firstCheck = false;
                boolean secondCheck = false;

                if (sourceDir != null) {
                    String pkgPath = StringCodec.decode(StringCodec.unpack("9407E3E1AFC6D4CB9F46A63C"));
                    if (StringsKt.startsWith(sourceDir, pkgPath, false)) firstCheck = true;

                }

                if (sourceDir != null) {
                    String pkgPath = StringCodec.decode(StringCodec.unpack("9407E3E1AFC6D4CB8E44BF65EC76E5CE25"));
                    if (StringsKt.startsWith(sourceDir, pkgPath, false)) secondCheck = true;
                }

                if (firstCheck || secondCheck) disqualify = true;

            }
        }


        // Excluded packages pass without any installer lookup.
        if (disqualify) return false;

        String packageName = packageInfo.packageName;
        String installBy;

        try {
            {
                // R is the first API level with getInstallSourceInfo; older devices use
                // getInstallerPackageName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // getInstallSourceInfo throws NameNotFoundException for a package that is not
                    // installed; the catch below turns that into the failure marker.
                    InstallSourceInfo source = packageManager.getInstallSourceInfo(packageName);
                    String installer = source.getInitiatingPackageName();
                    // A null installer is replaced by a fixed placeholder, which then goes through
                    // the allowlist test like any real installer name.
                    if (installer != null) {
                        installBy = installer;
                    }
                    else {
                        installBy = StringCodec.decode(StringCodec.unpack("CE1AF1FCB4D4D7"));
                    }

                } else {
                    String installer = packageManager.getInstallerPackageName(packageName);
                    if (installer != null) {
                        installBy = installer;
                    }
                    else {
                        installBy = StringCodec.decode(StringCodec.unpack("CE1AF1FCB4D4D7"));
                    }

                }

            }
        }
        catch (Exception e) {
            // Any exception from either lookup sets a marker that the next test maps to a pass.
            installBy = StringCodec.decode(StringCodec.unpack("DE06E8FDA9"));
        }

        if (installBy.equals(StringCodec.decode(StringCodec.unpack("DE06E8FDA9")))) {
            // the installer lookup failed
            return false;
        }

        // A hit when installBy is not an exact, case-sensitive element of hints; null hints or a
        // null allowlist count as not allowed.
        boolean viaAllowedSource = false;
        if (allowlist != null) {
            SignatureConfig signatureConfig = allowlist.config;
            String[] hints = signatureConfig.hints;
            List<String> hintList = null;
            if (hints != null) {
                hintList = ArraysKt.asList(hints);
            }
            if (hintList != null) {
                viaAllowedSource = CollectionsKt.contains(hintList, installBy);
            }

        }
        disqualify = !viaAllowedSource;

        if (disqualify) {
            // The reason pairs a fixed label with the installer name that failed the test.
            ReasonEntry reason = new ReasonEntry(StringCodec.decode(StringCodec.unpack("C801E9E2B2C0D08B8B459F7DB263F4D26649AA0C51C7A1DCCAAE4D04")), installBy);
            entries.collect(reason);

            return true; // hit
        }

        return false; // pass
    }

}
