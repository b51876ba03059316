package app.view;

import app.playback.AllowedHashes;

/**
 * A renderer's settings; the allowed hashes are written in when the config is delivered.
 */
public final class RendererConfig {
    public AllowedHashes allowedHashes;
}
