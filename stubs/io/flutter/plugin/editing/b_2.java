// Stand-in for the UI engine's text-input plugin.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import channels.EditState;
import channels.InputConfig;
import targets.ClientTarget;
import textinput.EditingState;

public class b_2 implements EditingState.Listener {
    /** The view that input goes to. */
    public final View a;
    public final InputMethodManager b;
    /** The current client. */
    public ClientTarget e;
    /** The current client's configuration. */
    public InputConfig f;
    /** How many state changes the plugin has heard. */
    public int g;
    public EditingState h;
    /** A restart of the input is pending. */
    public boolean i;
    /** The editable's bounds in physical pixels, or null. */
    public Rect l;
    /** Whether the current client has autofill. */
    public boolean m;
    /** The last editing state set. */
    public EditState n;
    /** The platform view's input connection is locked. */
    public boolean o;

    public b_2(View view) {
        this.a = view;
        this.b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.h = new EditingState(null, view);
        this.h.addListener(this);
    }

    /** Ends the previous client: its last editing state is forgotten. */
    public void d() {
        n = null;
    }

    /** Applies a new client's configuration. */
    public void e(InputConfig configuration) {
        m = configuration.autofill != null;
    }

    @Override
    public void onStateChanged(EditState state) {
        g++;
    }
}
