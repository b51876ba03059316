package app.engine;

import app.playback.MediaInfo;

/**
 * Holds the player's current state; the state is replaced as a whole, so a reader sees one
 * snapshot.
 */
public final class PlayerHolder {
    public volatile State state;

    public PlayerHolder(State state) {
        this.state = state;
    }

    public static final class State {
        public final MediaInfo info;

        public State(MediaInfo info) {
            this.info = info;
        }
    }
}
