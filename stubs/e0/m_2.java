// Stand-in for the audio renderer's posted event: reports an audio-sink event to the analytics.
package e0;

import d0.b_2;
import d0.e;

public final class m_2 implements Runnable {
    /** Event ids of the sink's events are this base plus the kind. */
    public static final int EVENT_BASE = 1030;

    public final n_2 a;
    public final J_2 b;
    public final int c;

    public m_2(n_2 dispatcher, J_2 config, int kind) {
        this.a = dispatcher;
        this.b = config;
        this.c = kind;
    }

    @Override
    public void run() {
        final e analytics = a.b.a.r;
        analytics.J(analytics.G(analytics.d.e), EVENT_BASE + c, new b_2(c));
    }
}
