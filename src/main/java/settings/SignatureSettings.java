package settings;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.security.DetectionType;
import app.security.PrefKey;

/**
 * The checks' stored outcomes, in shared preferences opened with the given mode; sync writes
 * commit at once, otherwise they are applied in the background.
 */
public final class SignatureSettings {
    public static final String NAME = "security_outcomes";
    public static final String STATE_KEY = "state";

    public final SharedPreferences prefs;
    public final boolean sync;

    public SignatureSettings(Context context, int mode, boolean sync) {
        this.prefs = context.getSharedPreferences(NAME, mode);
        this.sync = sync;
    }

    public void putBoolean(PrefKey key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(key.name(), value);
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** The stored state; a missing or unknown one reads as UNAVAILABLE. */
    public DetectionType getState() {
        String name = prefs.getString(STATE_KEY, null);
        for (DetectionType type : DetectionType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return DetectionType.UNAVAILABLE;
    }

    /** Writes every stored outcome into json under its key. */
    public void writeTo(JSONObject json) throws JSONException {
        for (PrefKey key : PrefKey.values()) {
            if (prefs.contains(key.name())) {
                json.put(key.name(), prefs.getBoolean(key.name(), false));
            }
        }
    }
}
