// Stand-in for the player's decoder counters; the dispatch task only takes their lock.
package c0;

public final class f_2 {
}
