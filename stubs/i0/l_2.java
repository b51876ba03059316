// Stand-in for the adaptive-stream sample stream wrapper, which holds the playlist tracker.
package i0;

public final class l_2 {
    public final j0.c_2 b;

    public l_2(j0.c_2 tracker) {
        this.b = tracker;
    }
}
