/*
 * Static helpers shared by the device code: FIPS checks, JSON token names, string-to-ordinal
 * parsing for brightness, haptic and sound names, a null-parameter guard, small map and string
 * builders, and routing of a hex-encoded key to a handler. The parse methods walk
 * CodeTable.valuesOf, give each ordinal its name, and throw NoSuchFieldException through
 * sneakyThrow when nothing matches. dispatch and equalsDecoded both turn their hex argument into
 * text with StringCodec.fromHex and then StringCodec.decode before using it.
 */
package app.device;

import media.CallbackRegistry;

import listener.Listener;
import listener.ListenerWrapper;

import util.Logger;

import Y.w_2;

import enums.CodeTable;

import runtime.Guards;

import crypto.FipsState;

import numbers.Numbers;

import o3.a_2;

import codec.StringCodec;

import app.platform.Ref;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Helpers {
    /**
     * The argument is ignored; the result is the negated FIPS flag, so it is true exactly when
     * FIPS mode is off.
     */
    public static final boolean isNonFipsAllowed(int i) {
        return !FipsState.enabled.get();
    }

    // Without FIPS restriction always true; otherwise requires a Conscrypt FIPS build.
    public static final boolean isFipsCompatible(int i) {
        if (FipsState.enabled.get()) {
            Boolean fipsBuild;
            try {
                // The class is looked up by reflection, so this class loads even when Conscrypt is
                // absent. Any exception, such as a missing class or method, is logged and counted
                // as a non-FIPS build, so the method returns false.
                fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild", new Class[0]).invoke(null, new Object[0]);
            } catch (Exception unused) {
                FipsState.logger.info("Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }
            if (!fipsBuild) {
                return false;
            }
        }
        return true;
    }

    public static int addToEncodedLength(int value, int first, int second, int third) {
        return Numbers.encodedLength(value) + first + second + third;
    }

    // Name of a JSON reader token kind.
    public static String tokenName(int kind) {
        switch (kind) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            // Any kind outside 1 to 10, such as 0 or 11, gives the four-letter string "null". That
            // is not a null reference, and not the "NULL" returned for kind 9.
            default:
                return "null";
        }
    }

    public static HashMap mapOf(Class cls, a_2 provider) {
        HashMap map = new HashMap();
        map.put(cls, provider);
        return map;
    }

    /**
     * The map is copied into a new HashMap first, so later changes to the argument do not show
     * through the returned read-only view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void checkAll(int first, int second, int third, int fourth, int fifth) {
        w_2.H(first);
        w_2.H(second);
        w_2.H(third);
        w_2.H(fourth);
        w_2.H(fifth);
    }

    /**
     * Returns the ordinal whose name equals value. If CodeTable.valuesOf(2) yields 1 and 2, then
     * "Brightness.dark" returns 2, while "Brightness.Dark" matches neither and throws
     * NoSuchFieldException.
     */
    public static int parseBrightness(String value) {
        for (int ordinal : CodeTable.valuesOf(2)) {
            String name;
            if (ordinal == 1) {
                name = "Brightness.light";
            } else if (ordinal == 2) {
                name = "Brightness.dark";
            } else {
                // An ordinal other than 1 or 2 throws a NullPointerException here.
                throw null;
            }
            if (name.equals(value)) {
                return ordinal;
            }
        }
        throw sneakyThrow(new NoSuchFieldException("No such Brightness: " + value));
    }

    /**
     * Ordinal 1 has no name, so a null value returns 1. A non-null value is compared with equals,
     * so "HapticFeedbackType.heavyImpact" returns 4 when the table yields 4.
     */
    public static int parseHapticFeedbackType(String value) {
        for (int ordinal : CodeTable.valuesOf(5)) {
            String name = null;
            if (ordinal != 1) {
                if (ordinal == 2) {
                    name = "HapticFeedbackType.lightImpact";
                } else if (ordinal == 3) {
                    name = "HapticFeedbackType.mediumImpact";
                } else if (ordinal == 4) {
                    name = "HapticFeedbackType.heavyImpact";
                } else if (ordinal == 5) {
                    name = "HapticFeedbackType.selectionClick";
                } else {
                    throw null;
                }
            }
            if ((name == null && value == null) || (name != null && name.equals(value))) {
                return ordinal;
            }
        }
        throw sneakyThrow(new NoSuchFieldException("No such HapticFeedbackType: " + value));
    }

    /**
     * Works the same way as parseBrightness: "SystemSoundType.alert" maps to 2. A null value
     * always throws NoSuchFieldException, because equals never matches null.
     */
    public static int parseSoundType(String value) {
        for (int ordinal : CodeTable.valuesOf(2)) {
            String name;
            if (ordinal == 1) {
                name = "SystemSoundType.click";
            } else if (ordinal == 2) {
                name = "SystemSoundType.alert";
            } else {
                throw null;
            }
            if (name.equals(value)) {
                return ordinal;
            }
        }
        throw sneakyThrow(new NoSuchFieldException("No such SoundType: " + value));
    }

    public static void register(Listener listener, CallbackRegistry registry) {
        registry.add(new ListenerWrapper(listener));
    }

    /**
     * A null text makes the StringBuilder constructor throw NullPointerException, while a null
     * other is appended as "null".
     */
    public static String concat(String text, String other) {
        return new StringBuilder(text).append(other).toString();
    }

    // Only null may be cast here; anything else fails the cast.
    public static void checkNullCast(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Does nothing when present is non-zero. On zero it puts the caller of Guards in the message,
     * so it must be reached through a Guards method: the stack walk looks for a Guards frame and
     * indexes past it.
     */
    public static void checkParameter(String parameterName, int present) {
        if (present == 0) {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = Guards.class.getName();
            int index = 0;
            // Skips to the first Guards frame, then past every consecutive Guards frame, so index
            // lands on the method that called into Guards.
            while (!stackTrace[index].getClassName().equals(name)) {
                index++;
            }
            do {
                index++;
            } while (stackTrace[index].getClassName().equals(name));
            StackTraceElement stackTraceElement = stackTrace[index];
            String methodName = stackTraceElement.getMethodName();
            String className = stackTraceElement.getClassName();
            // The 16 extra chars cover "." (1) and ", parameter " (12), leaving 3 for the parameter name before
            // the builder grows.
            StringBuilder sb = new StringBuilder(className.length() + 16 + methodName.length());
            sb.append(className);
            sb.append(".");
            sb.append(methodName);
            sb.append(", parameter ");
            sb.append(parameterName);
            // For class Foo, method bar and parameter id, the message reads "Parameter specified
            // as non-null is null: method Foo.bar, parameter id".
            NullPointerException nullPointerException = new NullPointerException(concat("Parameter specified as non-null is null: method ", sb.toString()));
            Guards.trimStackTrace(nullPointerException, Guards.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * The message is prefix followed by the decimal number: "retry " and 3 give "retry 3", logged
     * under tag.
     */
    public static void log(String prefix, int number, String tag) {
        Logger.log(tag, new StringBuilder(prefix).append(number).toString());
    }

    public static void putTwo(int first, HashMap map, String firstKey, int second, String secondKey) {
        map.put(firstKey, Integer.valueOf(first));
        map.put(secondKey, Integer.valueOf(second));
    }

    /**
     * Decodes the key first, then chooses by level. Null or 1 reports the key to handler, and 0
     * does nothing. Any other value, such as 2, only runs decodeAndDrop and reports nothing.
     */
    public static void dispatch(String encodedKey, Ref handler, Integer level) {
        String key = StringCodec.decode(StringCodec.fromHex(encodedKey));
        if (level == null) {
            handler.report(key);
        } else {
            int value = level;
            if (value != 0) {
                if (value != 1) {
                    decodeAndDrop("DD06FFF789E2EAB4", "EE5981CDCFF018B7324D312514527ECF89E7B8C90EBD");
                } else {
                    handler.report(key);
                }
            }
        }
    }

    public static void decodeAndDrop(String first, String second) {
        StringCodec.decode(StringCodec.fromHex(first));
        StringCodec.decode(StringCodec.fromHex(second));
    }

    public static boolean equalsDecoded(String encoded, String text) {
        // A null text throws NullPointerException.
        return text.equals(StringCodec.decode(StringCodec.fromHex(encoded)));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the throwable, checked or not, leaves the
        // method unchanged; nothing is ever returned.
        throw (T) thrown;
    }
}
