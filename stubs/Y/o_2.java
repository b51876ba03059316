// Stand-in for the player's value source read by the dispatch tasks.
package Y;

public interface o_2 {
    /** Returns the current value. */
    Object e();
}
