/*
 * Holds the five fields of one reported app as immutable values, read directly or flattened for
 * the threat codec.
 */
package api;

import java.util.Arrays;
import java.util.List;

/** One app as a threat report names it. */
public final class PackageDetails {
    public final String packageName;
    public final String appIcon;
    public final String appName;
    public final String version;
    public final String installer;

    public PackageDetails(String packageName, String appIcon, String appName, String version, String installer) {
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.appName = appName;
        this.version = version;
        this.installer = installer;
    }

    /**
     * ThreatApi's codec encodes this list in place of the object, so this order is the message's
     * field order.
     */
    List<Object> toList() {
        return Arrays.asList(packageName, appIcon, appName, version, installer);
    }
}
