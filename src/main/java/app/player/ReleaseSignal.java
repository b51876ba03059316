package app.player;

import android.os.ConditionVariable;

/**
 * Opened once an audio track has been released; a waiter blocks on it until then.
 */
public final class ReleaseSignal extends ConditionVariable {
    public void signal() {
        open();
    }
}
