package app.engine;

import app.control.ListenerList;

/** The player's core state that settings change, and the listeners that hear of the changes. */
public final class EngineCore {
    public boolean skipSilence;
    public final ListenerList listeners = new ListenerList();
}
