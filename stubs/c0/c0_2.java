// Stand-in for the player's playback info.
package c0;

import V.S_2;
import s0.z_2;

public final class c0_2 {
    public final S_2 a;
    public final z_2 b;
    /** The requested position, in microseconds. */
    public final long d;
    /** The current position, in microseconds. */
    public final long s;

    public c0_2(S_2 timeline, z_2 periodId, long requestedPositionUs, long positionUs) {
        this.a = timeline;
        this.b = periodId;
        this.d = requestedPositionUs;
        this.s = positionUs;
    }
}
