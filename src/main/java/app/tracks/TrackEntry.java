package app.tracks;

/**
 * One track of the media, passed through the track pipeline unchanged.
 */
public final class TrackEntry {
}
