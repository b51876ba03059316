package app.markers;

/** Selects the MultiTaskRunnable constructor that takes a map entry (kind 17). */
public final class EntryTaskMarker {
    public static final EntryTaskMarker INSTANCE = new EntryTaskMarker();

    private EntryTaskMarker() {
    }
}
