package model;

import android.content.pm.PackageInfo;

/** An installed app that the scan flagged, and why. */
public class SuspiciousApp {
    public final PackageInfo packageInfo;
    public final String reason;

    public SuspiciousApp(PackageInfo packageInfo, String reason) {
        this.packageInfo = packageInfo;
        this.reason = reason;
    }
}
