// Stand-in for the adaptive-stream chunk source, which holds its callback.
package i0;

public final class r_2 {
    public final h4.l_2 c;

    public r_2(h4.l_2 callback) {
        this.c = callback;
    }
}
