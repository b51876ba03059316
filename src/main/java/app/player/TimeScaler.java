package app.player;

/**
 * Maps a time in microseconds onto another scale, such as a frame index.
 */
public interface TimeScaler {
    long scale(long timeUs);
}
