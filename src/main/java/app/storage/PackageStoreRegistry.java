package app.storage;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.security.PrefStore;

/**
 * What the installed-package scan shares between runs: the packages it never examines, and the
 * last update time of each package it scanned without flagging.
 */
public final class PackageStoreRegistry {
    public static final Set<String> excludedPackages = ConcurrentHashMap.newKeySet();
    public static volatile PrefStore scannedPackages;

    private PackageStoreRegistry() {
    }

    /** Opens the scan records and leaves the app's own package out of the scan. */
    public static synchronized void init(Context context) {
        if (scannedPackages == null) {
            scannedPackages = new PrefStore(context);
        }
        excludedPackages.add(context.getPackageName());
    }
}
