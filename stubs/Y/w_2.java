// Stand-in for the player's platform utilities.
package Y;

import android.os.Build;

public final class w_2 {
    /** The platform SDK level. */
    public static final int a = Build.VERSION.SDK_INT;

    private w_2() {
    }

    /** Checks that a value is not negative and returns it. */
    public static int H(int value) {
        if (value < 0) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
        return value;
    }
}
