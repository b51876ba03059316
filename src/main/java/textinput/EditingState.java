/*
 * Holds a view's current editing state and tells every registered listener each time setState
 * replaces it.
 */
package textinput;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import channels.EditState;

/** The editing state of the text-input view; its listeners hear of each new state. */
public final class EditingState {
    public interface Listener {
        void onStateChanged(EditState state);
    }

    public final View view;
    public EditState state;
    private final List<Listener> listeners = new ArrayList<>();

    public EditingState(EditState initial, View view) {
        this.state = initial;
        this.view = view;
    }

    public void setState(EditState state) {
        this.state = state;
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }

    public void addListener(Listener listener) {
        // Duplicates are kept, so a listener added twice is told twice.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
