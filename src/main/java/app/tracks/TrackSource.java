package app.tracks;

/**
 * The source that the track pipeline reads its entries from.
 */
public final class TrackSource {
}
