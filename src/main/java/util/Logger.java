/*
 * Writes a message to the Android log at info level under the tag.
 */
package util;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
