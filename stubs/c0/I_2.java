// Stand-in for the player's playback info update.
package c0;

public final class I_2 {
    /** The number of pending operations this update settles. */
    public final int a;
    public final boolean c;
    /** The discontinuity reason, used when c is set. */
    public final int d;
    public final c0_2 e;

    public I_2(int operationsAcknowledged, boolean positionDiscontinuity, int discontinuityReason, c0_2 info) {
        this.a = operationsAcknowledged;
        this.c = positionDiscontinuity;
        this.d = discontinuityReason;
        this.e = info;
    }
}
