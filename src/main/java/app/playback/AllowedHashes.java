package app.playback;

/**
 * The hashes that a renderer accepts; RequestDispatcher kind 29 writes them into a RendererConfig.
 */
public final class AllowedHashes {
}
