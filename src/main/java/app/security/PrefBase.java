package app.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Base of the preference stores: opens the named private preferences file.
 */
public class PrefBase {
    public static final String separator = File.separator;

    public final SharedPreferences prefs;
    public final String[] keys;

    public PrefBase(Context context, String name, String[] keys) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.keys = keys;
    }
}
