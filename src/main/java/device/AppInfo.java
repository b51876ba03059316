package device;

import callbacks.Callback;
import checks.CheckRunner;
import common.ChannelHolder;

/**
 * The app's identity: as an app record (package, runner, installer, version) and as the
 * process-wide info (device id, stored value, install id, the app record, config value, holder).
 */
public final class AppInfo {
    public static volatile AppInfo instance;

    public String packageName;
    public CheckRunner checkRunner;
    public String installer;
    public String versionName;

    public String deviceId;
    public String storedValue;
    public String installId;
    public AppInfo app;
    public String configValue;
    public ChannelHolder holder;
    public Callback extra;

    public AppInfo() {
    }

    public AppInfo(String packageName, CheckRunner checkRunner, String installer, String versionName) {
        this.packageName = packageName;
        this.checkRunner = checkRunner;
        this.installer = installer;
        this.versionName = versionName;
    }
}
