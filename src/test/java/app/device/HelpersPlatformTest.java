/*
 * Robolectric tests of Helpers and Guards. They cover enum-name parsing with NoSuchFieldException
 * for unknown names, null-parameter errors that point at the caller, and the FIPS flag's effect on
 * the crypto checks. They also cover small collection, logging and encoding helpers.
 */
package app.device;

import static org.junit.Assert.*;

import crypto.FipsState;
import listener.Listener;
import media.CallbackRegistry;
import runtime.Guards;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersPlatformTest {

    @Test
    public void parsesEnumNamesAndRejectsUnknownOnes() {
        assertEquals(2, Helpers.parseBrightness("Brightness.dark"));
        assertEquals(1, Helpers.parseHapticFeedbackType(null));
        assertEquals(5, Helpers.parseHapticFeedbackType("HapticFeedbackType.selectionClick"));
        assertEquals(2, Helpers.parseSoundType("SystemSoundType.alert"));
        // Unknown names throw NoSuchFieldException, and so does a null sound type, while a null
        // haptic type maps to 1.
        assertThrows(NoSuchFieldException.class, () -> Helpers.parseBrightness("Brightness.dim"));
        assertThrows(NoSuchFieldException.class, () -> Helpers.parseHapticFeedbackType("vibrate"));
        assertThrows(NoSuchFieldException.class, () -> Helpers.parseSoundType(null));
        assertEquals("BEGIN_ARRAY", Helpers.tokenName(1));
        assertEquals("null", Helpers.tokenName(11));
    }

    @Test
    public void nullParameterNamesItsCaller() {
        Guards.checkNotNull("set", "value");
        // The message names the calling test method and the parameter, and the trimmed stack must
        // start in this test class rather than in the helpers.
        NullPointerException e = assertThrows(NullPointerException.class, () -> Guards.checkNotNull(null, "value"));
        assertTrue(e.getMessage(), e.getMessage().matches("Parameter specified as non-null is null: method "
                + "app\\.device\\.HelpersPlatformTest\\.\\S+, parameter value"));
        assertEquals(getClass().getName(), e.getStackTrace()[0].getClassName());
    }

    @Test
    public void fipsFlagDecidesCryptoChoice() {
        assertTrue(Helpers.isNonFipsAllowed(0) && Helpers.isFipsCompatible(0));
        // The flag is static, so the finally block resets it to false and other tests keep the
        // default.
        FipsState.enabled.set(true);
        try {
            assertFalse(Helpers.isNonFipsAllowed(0) || Helpers.isFipsCompatible(0));
        } finally {
            FipsState.enabled.set(false);
        }
    }

    @Test
    public void smallHelpers() {
        // The two results differ by one because 127 is the largest value that fits in one varint
        // byte and 128 needs two.
        assertEquals(7, Helpers.addToEncodedLength(127, 1, 2, 3));
        assertEquals(8, Helpers.addToEncodedLength(128, 1, 2, 3));

        CallbackRegistry registry = new CallbackRegistry();
        Listener listener = new Listener() { };
        // register wraps the listener and appends the wrapper, which must hold the very same
        // listener object.
        Helpers.register(listener, registry);
        assertSame(listener, registry.get(0).listener);

        Helpers.log("count ", 3, "Helpers");
        // log joins the text and the number into one message under the given tag, and ShadowLog
        // records it for the check.
        assertEquals("count 3", ShadowLog.getLogsForTag("Helpers").get(0).msg);

        HashMap map = new HashMap();
        // putTwo takes each value before its key, so 1 goes under a and 2 under b.
        Helpers.putTwo(1, map, "a", 2, "b");
        assertEquals(Map.of("a", 1, "b", 2), map);
        Map copy = Helpers.unmodifiableCopy(map);
        // Clearing the source after copying shows the copy does not depend on it, and the copy
        // also rejects puts.
        map.clear();
        assertEquals(Map.of("a", 1, "b", 2), copy);
        assertThrows(UnsupportedOperationException.class, () -> copy.put("c", 3));
        o3.a_2 provider = new o3.a_2() { };
        assertEquals(Map.of(String.class, provider), Helpers.mapOf(String.class, provider));

        Helpers.checkAll(0, 1, 2, 3, 4);
        // A single negative argument is enough for the check to be rejected.
        assertThrows(IllegalArgumentException.class, () -> Helpers.checkAll(0, 0, 0, 0, -1));
    }
}
