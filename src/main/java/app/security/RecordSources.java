package app.security;

/**
 * Makes a monitor's PreferenceStore over its own PrefStore.
 */
public final class RecordSources {
    private RecordSources() {
    }

    public static PreferenceStore from(PrefStore store) {
        return new PreferenceStore(store);
    }
}
