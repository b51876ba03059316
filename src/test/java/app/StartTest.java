package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.aheaditec.talsec_security.security.Natives;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.platform.Container;
import app.platform.Ref;
import app.platform.SecurityMonitor;
import app.security.ComponentRegistry;

/** Launches the app and prints what the engine's check round reported. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRunsTheCheckRound() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ref session = ((SecurityMonitor) activity.engine.target).session;
        assertNotNull(ComponentRegistry.instance);
        assertNotNull((Container) ComponentRegistry.instance.value);
        long deadline = System.currentTimeMillis() + 15000;
        while (Natives.a.received.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        System.out.println("Findings reported by the engine:");
        synchronized (session.findings) {
            for (String finding : session.findings) {
                System.out.println("  finding: " + finding);
            }
        }
        System.out.println("Check results: " + session.results.keySet());
        System.out.println("Native bridge received:");
        synchronized (Natives.a.received) {
            for (String[] report : Natives.a.received) {
                System.out.println("  " + String.join(" | ", report));
            }
        }
        assertFalse(session.findings.isEmpty());
        assertFalse(session.results.isEmpty());
    }
}
