package app.engine;

import app.util.ListenerEvent;

/** Event 23: skipping silence was switched on or off. */
public final class SkipSilenceChanged implements ListenerEvent {
    public final boolean enabled;

    public SkipSilenceChanged(boolean enabled) {
        this.enabled = enabled;
    }

    /** Listeners of other kinds are skipped. */
    @Override
    public void invoke(Object listener) {
        if (listener instanceof Listener) {
            ((Listener) listener).onSkipSilenceEnabledChanged(enabled);
        }
    }

    public interface Listener {
        void onSkipSilenceEnabledChanged(boolean enabled);
    }
}
