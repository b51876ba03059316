package app.media;

import app.dispatch.FlagUpdateRunnable;
import app.engine.EngineCore;

import java.util.concurrent.Executor;

/** The player's public face: settings are handed to the core on the player's own thread. */
public final class PlayerFacade {
    public final Host host;

    public PlayerFacade(EngineCore core, Executor playerThread) {
        this.host = new Host(core, playerThread);
    }

    public void setSkipSilenceEnabled(boolean enabled) {
        host.thread.execute(new FlagUpdateRunnable(this, enabled));
    }

    /** The core and the thread that owns it. */
    public static final class Host {
        public final EngineCore core;
        public final Executor thread;

        Host(EngineCore core, Executor thread) {
            this.core = core;
            this.thread = thread;
        }
    }
}
