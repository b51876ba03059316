package app.security;

/**
 * A monitor's store of its rate-limit records.
 */
public final class PreferenceStore {
    public final PrefStore store;

    public PreferenceStore(PrefStore store) {
        this.store = store;
    }
}
