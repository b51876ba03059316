package app.security;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * A string store over SharedPreferences: puts are staged and written together by commit.
 */
public final class KeyValueStore {
    public final SharedPreferences prefs;
    private SharedPreferences.Editor pending;

    public KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public synchronized void put(String key, String value) {
        if (pending == null) {
            pending = prefs.edit();
        }
        pending.putString(key, value);
    }

    /** Writes the staged puts; timing says how long they took. Returns false when the write fails. */
    public synchronized boolean commit(CheckResult timing) {
        if (pending == null) {
            return true;
        }
        final boolean written = pending.commit();
        pending = null;
        Log.d("KeyValueStore", "committed after " + timing.elapsedMs + " ms: " + written);
        return written;
    }
}
