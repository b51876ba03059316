package app.media;

/** The playback session's state; stale once no update came for a whole interval. */
public final class PlaybackState {
    public volatile boolean stale;
}
