// Stand-in for the player's analytics event that hands one int to a listener.
package d0;

import app.util.ListenerEvent;

public final class b_2 implements ListenerEvent {
    public final int a;

    public b_2(int value) {
        this.a = value;
    }

    @Override
    public void invoke(Object listener) {
        ((e.Listener) listener).b(a);
    }
}
