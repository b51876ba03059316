// Stand-in for the media library's container extractor interface.
package A0;

import java.io.IOException;

public interface s_2 {
    /** Sniffs the first bytes of the input; true when this extractor can read it. */
    boolean h(t_2 input);

    /** Hands over the output that receives tracks and samples. */
    void l(u_2 output);

    /** Reads some input: 0 to continue, -1 at the end, 1 to be fed again from seekPosition.a. */
    int f(t_2 input, w_2 seekPosition) throws IOException;

    /** The input now continues at position, for media time timeUs. */
    void b(long position, long timeUs);

    void release();
}
