// Stand-in for the player's timeline period.
package V;

public final class P_2 {
    /** The period's offset in its window, in microseconds. */
    public long e;
}
