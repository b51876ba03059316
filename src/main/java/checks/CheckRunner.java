package checks;

import app.platform.SharedState;

/** Runs the engine's checks for the shared state it belongs to. */
public final class CheckRunner {
    public final SharedState state;
    public final int kind;

    public CheckRunner(SharedState state, int kind) {
        this.state = state;
        this.kind = kind;
    }
}
