// Stand-in for the player's media source holder.
package c0;

import V.S_2;

public final class E_2 {
    /** The source's current timeline. */
    public S_2 b;

    public E_2(S_2 timeline) {
        this.b = timeline;
    }
}
