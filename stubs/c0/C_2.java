// Stand-in for the player's component listener, which forwards to the player.
package c0;

public final class C_2 {
    public final F_2 a;

    public C_2(F_2 player) {
        this.a = player;
    }
}
