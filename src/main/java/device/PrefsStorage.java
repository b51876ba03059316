package device;

import android.content.Context;

/** The named shared-preferences file of the app, opened in the given mode. */
public final class PrefsStorage extends Storage {
    public static final int DEFAULT = Context.MODE_PRIVATE;

    public PrefsStorage(Context context, String name, int mode) {
        super(context.getSharedPreferences(name, mode));
    }
}
