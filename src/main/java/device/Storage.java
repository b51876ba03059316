package device;

import android.content.SharedPreferences;

/** A store backed by shared preferences. */
public abstract class Storage {
    public final SharedPreferences prefs;

    protected Storage(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
