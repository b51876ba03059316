// Stand-in for the player's assertion and logging helpers.
package Y;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void j(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Logs an error with its cause. */
    public static void o(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
