// Stand-in for the player's internal playback thread; the dispatch task uses it only as a type.
package c0;

public final class L_2 {
}
