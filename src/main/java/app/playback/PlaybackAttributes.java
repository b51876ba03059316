package app.playback;

/**
 * The playback attributes that a listener is told about when they change.
 */
public final class PlaybackAttributes {
}
