/*
 * Robolectric tests for PlatformHandler, whose behaviour depends on the object and the integer
 * kind it is built with. The tests cover four uses: completing a future with a failure, creating a
 * cipher by transformation name, four gate methods that read a shared active flag, and kind 22
 * holding playback settings. Each test builds its own handler, so no state passes between tests.
 */
package app.platform;

import static org.junit.Assert.*;

import cipher.CipherProvider;
import playback.PlaybackSettings;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;
import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformHandlerGateTest {

    @Test
    public void setExceptionKeepsTheFirstCompletion() {
        i3.h_2 future = new i3.h_2();
        PlatformHandler handler = new PlatformHandler(future, 0);
        IOException first = new IOException("first");
        // The second setException must leave the future failed with the first cause. So the
        // ExecutionException from get wraps exactly the first exception, which assertSame checks
        // by identity.
        handler.setException(first);
        handler.setException(new IOException("second"));
        assertSame(first, assertThrows(ExecutionException.class, future::get).getCause());
    }

    @Test
    public void createGetsACipherByNameOrFails() throws Exception {
        PlatformHandler handler = new PlatformHandler(new CipherProvider(), 0);
        assertEquals("AES/GCM/NoPadding", ((Cipher) handler.create("AES/GCM/NoPadding")).getAlgorithm());
        // An unknown transformation surfaces as NoSuchAlgorithmException from create, not as a
        // null result.
        assertThrows(NoSuchAlgorithmException.class, () -> handler.create("Nope/ECB/NoPadding"));
    }

    @Test
    public void theFourGatesGiveZeroOnlyWhileInactive() {
        SharedState state = new SharedState();
        PlatformHandler handler = new PlatformHandler(state, 3);
        for (boolean active : new boolean[] {false, true}) {
            state.active = active;
            // While the state is active every gate returns null, and while inactive each returns
            // 0. The loop checks both states on the same handler by flipping the shared flag
            // between passes.
            Integer expected = active ? null : 0;
            assertEquals(expected, handler.statusWhenInactive());
            assertEquals(expected, handler.codeWhenInactive());
            assertEquals(expected, handler.resultWhenInactive());
            assertEquals(expected, handler.valueWhenInactive());
        }
    }

    @Test
    public void kind22HoldsItsPlaybackSettings() {
        PlaybackSettings settings = (PlaybackSettings) new PlatformHandler(22).target;
        // Joining the three fields into one string checks all the defaults in a single assertion:
        // count 5, speed 1.0 and flag false.
        assertEquals("5 1.0 false", settings.count + " " + settings.speed + " " + settings.flag);
    }
}
