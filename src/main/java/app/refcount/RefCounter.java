package app.refcount;

/** Counts holders; the release by the last one (MultiTaskRunnable kind 24) calls the callback. */
public final class RefCounter {
    public int count;
    public final Callback callback;

    public RefCounter(Callback callback) {
        this.callback = callback;
    }

    public void retain() {
        count++;
    }

    public interface Callback {
        void onRelease();
    }
}
