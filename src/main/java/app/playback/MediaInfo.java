package app.playback;

/**
 * What the player reports about the current media; listeners receive it as it is.
 */
public final class MediaInfo {
}
