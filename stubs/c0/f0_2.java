// Stand-in for the player's message to a target, delivered once.
package c0;

public final class f0_2 {
    /** Receives a message. */
    public interface Target {
        void c(int type, Object payload) throws l_2;
    }

    public final Target a;
    public final int d;
    public final Object e;
    /** Whether the message was processed. */
    public boolean f;

    public f0_2(Target target, int type, Object payload) {
        this.a = target;
        this.d = type;
        this.e = payload;
    }

    /** Marks the message processed and wakes threads waiting on it. */
    public synchronized void b(boolean processed) {
        this.f = processed;
        notifyAll();
    }
}
