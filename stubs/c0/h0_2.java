// Stand-in for the player's playlist timeline, made of its sources' timelines in order.
package c0;

import V.S_2;

public final class h0_2 extends S_2 {
    public final S_2[] h;

    public h0_2(S_2[] timelines) {
        super(uids(timelines), offsets(timelines));
        this.h = timelines;
    }

    private static Object[] uids(S_2[] timelines) {
        final java.util.ArrayList<Object> all = new java.util.ArrayList<>();
        for (S_2 timeline : timelines) {
            all.addAll(java.util.Arrays.asList(timeline.uids));
        }
        return all.toArray();
    }

    private static long[] offsets(S_2[] timelines) {
        return java.util.Arrays.stream(timelines).flatMapToLong(t -> java.util.Arrays.stream(t.offsetsUs)).toArray();
    }
}
