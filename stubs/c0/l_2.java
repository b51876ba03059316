// Stand-in for the player's playback exception.
package c0;

public final class l_2 extends Exception {
    public l_2(String message) {
        super(message);
    }
}
