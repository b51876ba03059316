// Stand-in for the audio renderer's event dispatcher: posts events to its listener on a handler.
package e0;

import android.os.Handler;

import c0.C_2;

public final class n_2 {
    /** The handler events are posted on, or null to drop them. */
    public final Handler a;
    public final C_2 b;

    public n_2(Handler handler, C_2 listener) {
        this.a = handler;
        this.b = listener;
    }
}
