package codec;

import android.util.Log;

/**
 * The app's hidden-string codec. It decodes nothing: every hidden text comes back as the text it
 * was given, so hidden names stay hidden. The device id classes extend it and give their own
 * formatted form. It also holds the log helpers of the transport.
 */
public abstract class StringCodec {

    /** Returns the text as given; the hidden text is not decoded. */
    public static String fromHex(String hex) {
        return hex;
    }

    public static String parse(String hex) {
        return fromHex(hex);
    }

    public static String unpack(String hex) {
        return fromHex(hex);
    }

    public static String decode(String text) {
        return text;
    }

    /** The tag that the transport's log lines carry for the given component. */
    public static String logTag(String component) {
        return "TRuntime." + component;
    }

    public static void logError(String component, String message, Throwable error) {
        String tag = logTag(component);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }

    public static void logValue(String component, String format, Object value) {
        String tag = logTag(component);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, value));
        }
    }

    /** The id as the device identity reports it. */
    public abstract String formatted();
}
