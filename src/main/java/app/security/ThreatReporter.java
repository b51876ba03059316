/*
 * Passes threats to native code. Each reportThreat call serializes the threat to JSON and picks
 * one of two encoded mode strings from the scanner's enabled flag. It formats a second string
 * around the threat's identifier and hands these, with the app id, to Natives.a.e. A native
 * library is loaded in the static initializer, and each constructor starts a single-thread
 * scheduler that runs MultiTaskRunnable with this instance and 7, so that task can reach queue and
 * settings. A JSONException while building the JSON ends the call before anything is sent.
 */
package app.security;

import com.aheaditec.talsec_security.security.Natives;

import codec.StringCodec;
import app.dispatch.MultiTaskRunnable;
import app.platform.Container;
import app.platform.Flags;
import app.tasks.ScannerHolder;

import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class ThreatReporter {
    public final String appId;
    public final Flags settings;
    public final LinkedList queue;
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Loaded once, in the static initializer, so the library is in place before any instance
        // exists or any method runs.
        System.loadLibrary(StringCodec.decode(StringCodec.fromHex("D818F3F0")));
    }

    public ThreatReporter(Flags flags, String appId, Container container) {
        this.queue = new LinkedList();
        this.appId = appId;
        this.settings = flags;
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first run comes one second after construction, then every five seconds at a fixed
        // rate for as long as the executor runs.
        scheduler.scheduleAtFixedRate(new MultiTaskRunnable(this, 7), 1L, 5L, TimeUnit.SECONDS);
    }

    public void reportThreat(Threat threat) {
        try {
            ScannerHolder connectionManager = (ScannerHolder) this.settings.scanner;
            String threatJson = threat.toJson().toString();
            String mode;
            if (StringCodec.decode(StringCodec.fromHex("C911F6F7BAD0DC")).equals(StringCodec.decode(StringCodec.fromHex("DF11F8E7BC")))) {
                StringCodec.decode(StringCodec.fromHex("F73BDD"));
                return;
            } else {
                // The scanner's enabled flag alone picks which of the two encoded strings becomes
                // mode; for example, enabled true selects the first literal.
                if (connectionManager.value.enabled) {
                    mode = StringCodec.decode(StringCodec.fromHex("D300EEE2A89996CB8F43B361B839F4CA634CBB134D8791DCD2F35A0D973DE3D2"));
                } else {
                    mode = StringCodec.decode(StringCodec.fromHex("D300EEE2A89996CB8F43B361B839F4CA634CBB134D8791DCD2F35A0D833DE3D2"));
                }

                String appName = this.appId;
                // threat.details.hashes must be an AllowedHashes; any other type throws
                // ClassCastException here, which the JSONException handler does not catch.
                String teamId = (String) ((AllowedHashes) threat.details.hashes).identifier;
                String separator = String.format(StringCodec.decode(StringCodec.fromHex("E830D1BF92C7DC8A8A5FB07AA465AF9E2F5B")), teamId);
                Natives.a.e(threatJson, mode, appName, separator);
            }
        } catch (JSONException ignored) {
        }
    }
}
