/*
 * Walks each package returned by getInstalledPackages and decides per package whether to flag it,
 * skipping registry-excluded names and packages whose cached scan time equals their current
 * lastUpdateTime. The checks run in a fixed order: the name's position in the config's excludes
 * array, then the APK digest against the includes array, then the first fully granted permission
 * pattern confirmed by the tracker's checkPackage, and finally checkPackage on its own. A flagged
 * package adds a SuspiciousApp with a reason to results, and its collected evidence to
 * pendingReports when there is any. A clean package has its update time written to the cache so
 * later runs skip it. At the end, any pending reports are handed to the tracker as one
 * JsonSerializer batch.
 */
package app.security;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.device.Helpers;
import app.platform.PackageScanTask;
import app.rules.PackageConfig;
import model.SuspiciousApp;
import app.security2.SignatureConfig;
import app.storage.PackageStoreRegistry;
import codec.StringCodec;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class InstalledPackageScanner implements PackageScanTask {
    public final PackageManager packageManager;
    /**
     * Supplies the allowlist config, the checkPackage test and the pendingBatches list that
     * receives the reports.
     */
    public final InstallerSourceCheck tracker;
    /**
     * Per-package collectors with evidence for flagged packages; the set is passed in, so the
     * caller sees what this run adds.
     */
    public final LinkedHashSet pendingReports;
    /**
     * SuspiciousApp records for flagged packages; the first CheckResult value depends on whether
     * this set is empty at the end.
     */
    public final LinkedHashSet results;

    public InstalledPackageScanner(PackageManager packageManager, InstallerSourceCheck tracker, LinkedHashSet pendingReports, LinkedHashSet results) {
        this.packageManager = packageManager;
        this.tracker = tracker;
        this.pendingReports = pendingReports;
        this.results = results;
    }

    @Override
    public final CheckResult run() {
        // GET_PERMISSIONS fills requestedPermissions and requestedPermissionsFlags, which the
        // permission patterns below need.
        List<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(installedPackages, StringCodec.decode(StringCodec.parse("CB15F9F9BAC4DCA99F58B774A465BBD96F5C970B4DDD93DF5D5C88008039C8C4D515FDF7A98DFEA1AA699B569556CAFA4B7C9F4C")));
        for (PackageInfo packageInfo : installedPackages) {
            String packageName = packageInfo.packageName;
            Intrinsics.checkNotNullExpressionValue(packageName, StringCodec.decode(StringCodec.parse("CB15F9F9BAC4DCAA9F5BB3")));
            // Names in the registry's excluded set are never examined, cached or reported.
            if (!PackageStoreRegistry.excludedPackages.contains(packageName)) {
                // The cache holds lastUpdateTime as a decimal string, so 12345 is compared with
                // "12345"; an app update changes the value and forces a rescan.
                long lastUpdateTime = packageInfo.lastUpdateTime;
                // Skip packages already scanned at this update time
                if (!Intrinsics.areEqual(PackageStoreRegistry.scannedPackages.read(packageName), String.valueOf(lastUpdateTime))) {
                    // One collector per package gathers evidence entries; it is kept only if the
                    // package ends up flagged and the collector is non-empty.
                    CheckCollector resultEntries = new CheckCollector();
                    Helpers.decodeAndDrop("CB15F9F9BAC4DCA99F58B774A465", "CB74D4A0B538BF24F823E4");
                    // A null allowlist leaves every list below null, so only the final
                    // checkPackage call can flag the package.
                    PackageConfig packageConfig = this.tracker.allowlist;
                    String[] excludes;
                    List excludedNames;
                    if (packageConfig != null && (excludes = packageConfig.config.excludes) != null) {
                        excludedNames = ArraysKt.asList(excludes);
                    } else {
                        excludedNames = null;
                    }
                    String reason;
                    // Each flagging branch sets reason and breaks out of this block, so the code
                    // after it runs once with either the final reason or null.
                    search: {
                        int indexOf;
                        // indexOf is assigned only when the list is non-empty; a hit sends control
                        // to the else branch, which records that index.
                        if (excludedNames == null || excludedNames.isEmpty() || (indexOf = excludedNames.indexOf(packageInfo.packageName)) < 0) {
                            Collection includedHashes;
                            if (packageConfig != null) {
                                String[] includes = packageConfig.config.includes;
                                includedHashes = includes != null ? ArraysKt.asList(includes) : null;
                            } else {
                                includedHashes = null;
                            }
                            // The APK is read and hashed only when the includes list is non-empty,
                            // which avoids reading a whole file for nothing.
                            if (includedHashes != null && !includedHashes.isEmpty()) {
                                File file = new File(packageInfo.applicationInfo.sourceDir);
                                String apkHash;
                                try {
                                    MessageDigest digest = MessageDigest.getInstance(StringCodec.decode(StringCodec.parse("E83CDBBFE9968F")));
                                    FileInputStream fileInputStream = new FileInputStream(file);
                                    try {
                                        // Reads the file in 8192-byte chunks until read returns -1
                                        // and feeds each chunk to the digest, so the file is never
                                        // held in memory whole.
                                        byte[] buffer = new byte[8192];
                                        while (true) {
                                            int read = fileInputStream.read(buffer);
                                            if (read == -1) {
                                                break;
                                            }
                                            digest.update(buffer, 0, read);
                                        }
                                    } catch (Throwable failure) {
                                        // Close the stream while keeping the original failure
                                        CloseableKt.closeFinally(fileInputStream, failure);
                                        throw failure;
                                    }
                                    // On the success path the stream is closed here; the catch
                                    // above closes it only when a read fails.
                                    fileInputStream.close();
                                    byte[] digestBytes = digest.digest();
                                    Intrinsics.checkNotNullExpressionValue(digestBytes, StringCodec.decode(StringCodec.parse("DF1DFDF7A8D797809751B360B53FBC")));
                                    // Each digest byte is rendered through ByteFormatter and
                                    // joined; a limit of -1 turns truncation off, so the "..."
                                    // marker is never added.
                                    apkHash = ArraysKt.joinToString(digestBytes, StringCodec.decode(StringCodec.parse("")), "", "", -1, "...", ByteFormatter.INSTANCE);
                                } catch (Exception e) {
                                    apkHash = null;
                                }
                                // A hash match records the hash as evidence and flags the package
                                // with the same encoded reason as the name match below.
                                if (CollectionsKt.contains(includedHashes, apkHash)) {
                                    resultEntries.collect(new ReasonEntry(StringCodec.decode(StringCodec.parse("D615F6E5BAD1DCAC9F45BE51AD76F6D56641AD11")), apkHash));
                                    reason = StringCodec.decode(StringCodec.parse("D918FBF1B0CFD0978A"));
                                    break search;
                                }
                            }
                            // These are parallel arrays, where index i pairs a permission with its
                            // flags; if either is null the permission pattern test is skipped.
                            String[] requestedPermissions = packageInfo.requestedPermissions;
                            int[] requestedPermissionsFlags = packageInfo.requestedPermissionsFlags;
                            String[][] patterns;
                            ArrayList permissionGroups;
                            if (packageConfig != null && (patterns = packageConfig.config.patterns) != null) {
                                // Each pattern row becomes one list whose permissions must all be
                                // granted together.
                                permissionGroups = new ArrayList(patterns.length);
                                for (String[] group : patterns) {
                                    Intrinsics.checkNotNullExpressionValue(group, StringCodec.decode(StringCodec.parse("D200")));
                                    permissionGroups.add(ArraysKt.asList(group));
                                }
                            } else {
                                permissionGroups = null;
                            }
                            if (permissionGroups != null && !permissionGroups.isEmpty() && requestedPermissions != null
                                    && requestedPermissionsFlags != null) {
                                // Keeps only permissions whose flags include
                                // REQUESTED_PERMISSION_GRANTED; for example, requested [A, B, C]
                                // with flags [granted, 0, granted] gives [A, C].
                                ArrayList grantedPermissions = new ArrayList();
                                int index = 0;
                                for (String permission : requestedPermissions) {
                                    if ((requestedPermissionsFlags[index] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                                        grantedPermissions.add(permission);
                                    }
                                    index++;
                                }
                                // Copies the granted names into a set for contains checks: an
                                // empty set, a singleton, or a LinkedHashSet sized by mapCapacity,
                                // depending on the count.
                                Set granted = SetsKt.emptySet();
                                int size = grantedPermissions.size();
                                if (size != 0) {
                                    if (size != 1) {
                                        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(grantedPermissions.size()));
                                        granted = linkedHashSet;
                                        CollectionsKt.toCollection(grantedPermissions, linkedHashSet);
                                    } else {
                                        granted = Collections.singleton(grantedPermissions.get(0));
                                        Intrinsics.checkNotNullExpressionValue(granted, "singleton(...)");
                                    }
                                }
                                // First non-empty permission group that is fully granted
                                groups: for (List group : (ArrayList<List>) permissionGroups) {
                                    // Empty groups are skipped, since they would otherwise count
                                    // as fully granted without checking anything.
                                    if (!group.isEmpty()) {
                                        Iterator it = group.iterator();
                                        while (it.hasNext()) {
                                            // One missing permission moves on to the next group;
                                            // with granted {A, C}, group [A, B] fails at B and
                                            // group [A, C] passes.
                                            if (!granted.contains(it.next())) {
                                                continue groups;
                                            }
                                        }
                                        // The matched group is recorded before checkPackage runs,
                                        // so it stays in the collector for the final check below
                                        // even if this check fails.
                                        resultEntries.collect(new PermissionReason(StringCodec.decode(StringCodec.parse("C801E9E2B2C0D08B8B458676B37AFCCD7941B10B79DB93DDCBB94A")), group));
                                        if (this.tracker.checkPackage(this.packageManager, packageInfo, resultEntries)) {
                                            reason = StringCodec.decode(StringCodec.parse("C801E9E2B2C0D08B8B458676B37AFCCD7941B10B"));
                                            break search;
                                        }
                                        // Only the first fully granted group is tested; if
                                        // checkPackage rejects it, the loop ends and control
                                        // reaches the general checkPackage call below.
                                        break;
                                    }
                                }
                            }
                            // Every path that has not yet flagged the package ends here; a false
                            // result leaves reason null and the package counts as clean.
                            if (this.tracker.checkPackage(this.packageManager, packageInfo, resultEntries)) {
                                reason = StringCodec.decode(StringCodec.parse("D21AE9E6BACFD5B79143A470A4"));
                            } else {
                                reason = null;
                            }
                        } else {
                            // The evidence value is the package's position in the excludes array,
                            // written as a decimal string.
                            resultEntries.collect(new ReasonEntry(StringCodec.decode(StringCodec.parse("D615F6E5BAD1DCB49F55BD72A672DBDF674D9C095FCA99DFD6AF5A")), String.valueOf(indexOf)));
                            reason = StringCodec.decode(StringCodec.parse("D918FBF1B0CFD0978A"));
                        }
                    }
                    if (reason != null) {
                        // A flagged package whose collector stayed empty still adds a
                        // SuspiciousApp but no report.
                        if (!resultEntries.items.isEmpty()) {
                            this.pendingReports.add(resultEntries);
                        }
                        this.results.add(new SuspiciousApp(packageInfo, reason));
                    } else {
                        // Only clean packages are cached, so flagged packages are examined again
                        // on every run.
                        PackageStoreRegistry.scannedPackages.write(packageName, String.valueOf(packageInfo.lastUpdateTime));
                    }
                }
            }
        }
        // Every pending report, including any already in the set when this scanner was built, goes
        // into one JsonSerializer batch.
        if (!this.pendingReports.isEmpty()) {
            if (Helpers.equalsDecoded("DF11F8E7BC", StringCodec.decode(StringCodec.parse("C911F6F7BAD0DC")))) {
                StringCodec.decode(StringCodec.parse("F21AF9FBBFC6D790B259B1"));
                StringCodec.decode(StringCodec.parse("F81CFFF1B0EDD8899B0CF67EA07BE2DF784D8E045DC293D4DAAF02418E32E3CA8154"));
                Objects.toString(this.pendingReports);
            }
            this.tracker.pendingBatches.add(new JsonSerializer(this.pendingReports));
        }
        // The first value is true only when results holds no flagged package; the other two values
        // are always true.
        return new CheckResult(this.results.isEmpty(), true, true);
    }
}
