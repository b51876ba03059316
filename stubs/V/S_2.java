// Stand-in for the player's timeline: its periods by uid, each with its offset.
package V;

public class S_2 {
    public final Object[] uids;
    public final long[] offsetsUs;

    public S_2(Object[] uids, long[] offsetsUs) {
        if (uids.length != offsetsUs.length) {
            throw new IllegalArgumentException();
        }
        this.uids = uids;
        this.offsetsUs = offsetsUs;
    }

    /** Whether the timeline has no periods. */
    public boolean p() {
        return uids.length == 0;
    }

    /** Fills period with the period whose uid is given; an unknown uid throws. */
    public P_2 g(Object uid, P_2 period) {
        for (int i = 0; i < uids.length; i++) {
            if (uids[i].equals(uid)) {
                period.e = offsetsUs[i];
                return period;
            }
        }
        throw new IllegalArgumentException(String.valueOf(uid));
    }
}
