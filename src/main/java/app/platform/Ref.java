package app.platform;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A reference cell. As a plain holder only value is used (the registered Container, the engine
 * Flags). As the session it also takes the checks' findings (report), their results and details
 * (record), the findings stored with their level (stored), the bits of the checks that ran (queue)
 * and the broadcasts of flagged packages (send).
 */
public final class Ref {
    public volatile Object value;
    public PlatformHandler handler;
    public PlatformHandler platform;
    public Ref state;
    public Context context;
    public final AtomicInteger queue = new AtomicInteger();
    public final List<String> findings = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Object> results = new ConcurrentHashMap<>();
    public final Map<String, Integer> stored = Collections.synchronizedMap(new LinkedHashMap<>());

    public Ref(Object value) {
        this.value = value;
    }

    public void report(String key) {
        findings.add(key);
        Log.w("SecuritySession", "finding: " + key);
    }

    public void record(String key, Object result) {
        results.put(key, result);
    }

    public void send(Intent intent) {
        Context target = this.context;
        if (target != null) {
            intent.setPackage(target.getPackageName());
            target.sendBroadcast(intent);
        }
    }
}
