package app.security;

import org.json.JSONException;
import org.json.JSONObject;

import app.platform.Flags;
import settings.SignatureSettings;

/**
 * A threat record for the native side. details keeps what it was built from: hashes, settings,
 * value (the options or native loader) and enabled (the flag).
 */
public class Threat {
    public final Flags details;

    public Threat(AllowedHashes hashes, SignatureSettings settings, Object options, boolean flag) {
        this.details = new Flags(flag, options);
        this.details.hashes = hashes;
        this.details.settings = settings;
    }

    /** The team id, the flag, the time and the checks' stored outcomes. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("teamId", ((AllowedHashes) details.hashes).identifier);
        json.put("active", details.enabled);
        json.put("time", System.currentTimeMillis());
        JSONObject outcomes = new JSONObject();
        ((SignatureSettings) details.settings).writeTo(outcomes);
        json.put("outcomes", outcomes);
        return json;
    }
}
