package app.logging;

import android.util.Log;

import codec.StringCodec;

/**
 * Logs a warning whose tag and message are hidden strings; they go to the log as the codec gives
 * them.
 */
public final class EventLogger {

    private EventLogger() {
    }

    public static void report(String encodedTag, String encodedMessage) {
        Log.w(StringCodec.decode(StringCodec.fromHex(encodedTag)), StringCodec.decode(StringCodec.fromHex(encodedMessage)));
    }
}
