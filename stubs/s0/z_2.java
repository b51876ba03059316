// Stand-in for the player's media period id.
package s0;

import java.util.Objects;

public final class z_2 {
    public final Object a;
    /** The ad group index, or -1 when the period is not an ad. */
    public final int c;

    public z_2(Object uid, int adGroupIndex) {
        this.a = uid;
        this.c = adGroupIndex;
    }

    /** Whether the id names an ad. */
    public boolean b() {
        return c != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof z_2 && Objects.equals(a, ((z_2) other).a) && c == ((z_2) other).c;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, c);
    }
}
