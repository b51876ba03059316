// Stand-in for the player: pending operations, playback info and the last reported discontinuity.
package c0;

import V.P_2;

import java.util.List;

public final class F_2 {
    /** Pending operations not yet settled by an update. */
    public int D;
    /** The discontinuity reason kept across a batch. */
    public int E;
    /** Whether a position discontinuity is pending. */
    public boolean F;
    /** The last discontinuity position, in microseconds. */
    public long G;
    public c0_2 d0;
    public int e0 = -1;
    public long f0;
    public final List<E_2> o;
    public final P_2 n = new P_2();
    public final d0.e r;

    public F_2(c0_2 info, List<E_2> holders, d0.e analytics) {
        this.d0 = info;
        this.o = holders;
        this.r = analytics;
    }

    /** Applies new playback info; a changed position is kept with its reason. */
    public void J(c0_2 info, int changeReason, boolean positionChanged, int discontinuityReason, long positionUs, int itemReason) {
        this.d0 = info;
        if (positionChanged) {
            this.G = positionUs;
            this.E = discontinuityReason;
        }
    }
}
