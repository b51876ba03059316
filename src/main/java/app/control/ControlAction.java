package app.control;

import app.util.ListenerEvent;

/** A control event by code (13: the player was released) for listeners that take control codes. */
public final class ControlAction implements ListenerEvent {
    public final int code;

    public ControlAction(int code) {
        this.code = code;
    }

    /** Listeners of other kinds are skipped. */
    @Override
    public void invoke(Object listener) {
        if (listener instanceof Listener) {
            ((Listener) listener).onControl(code);
        }
    }

    public interface Listener {
        void onControl(int code);
    }
}
