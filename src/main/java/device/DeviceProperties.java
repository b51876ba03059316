/*
 * Reads the device's ANDROID_ID once at construction, and waits to collect the build details into
 * an ordered map until the lazy value is first read.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The device's id and its build details; the details are read on first use. */
public final class DeviceProperties {
    public final Context context;
    public final String id;
    public final Lazy<Map<String, String>> details;

    public DeviceProperties(Context context) {
        this.context = context;
        // This may be null when the platform has no value for this setting.
        this.id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.details = LazyKt.lazy(() -> {
            // LinkedHashMap keeps keys in insertion order, so readers see manufacturer first and
            // sdk last.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("manufacturer", Build.MANUFACTURER);
            map.put("brand", Build.BRAND);
            map.put("model", Build.MODEL);
            map.put("device", Build.DEVICE);
            map.put("product", Build.PRODUCT);
            map.put("fingerprint", Build.FINGERPRINT);
            map.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            return map;
        });
    }
}
