package app.playback;

/**
 * A playback failure as the listeners receive it.
 */
public final class PlaybackError extends Exception {
    public PlaybackError(String message) {
        super(message);
    }
}
