/*
 * Robolectric test that installs a package the app's rules flag, starts the main activity, and
 * runs the main looper until both the engine's native report and a malware channel message arrive.
 * It prints and asserts the findings, then recreates the activity to check that the engine is kept
 * and that a screen recording event counts once.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.aheaditec.talsec_security.security.Natives;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.platform.Container;
import app.platform.Ref;
import app.platform.SecurityMonitor;
import app.security.ComponentRegistry;

/** Launches the app and prints what the engine's check round reported. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRunsTheCheckRound() throws Exception {
        // A package that the app's rules flag by name is installed before the start.
        PackageInfo spyware = new PackageInfo();
        spyware.packageName = "com.example.spyware";
        spyware.applicationInfo = new ApplicationInfo();
        spyware.applicationInfo.packageName = spyware.packageName;
        // The shadow package manager must list the package before setup so that the scan finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(spyware);
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class);
        List<Object> malware = new ArrayList<>();
        // The receiver goes on the activity's messenger before setup, so a message sent during
        // start is not missed; it only stores the message and never replies.
        start.get().messenger.setReceiver("dev.flutter.pigeon.freerasp.TalsecPigeonApi.onMalwareDetected", (message, reply) -> malware.add(message));
        MainActivity activity = start.setup().get();
        Ref session = ((SecurityMonitor) activity.engine.target).session;
        assertNotNull(ComponentRegistry.instance);
        assertNotNull((Container) ComponentRegistry.instance.value);
        // Each pass sleeps 200 ms and then runs the tasks waiting on Robolectric's paused main
        // looper, and the loop gives up after 15 seconds.
        long deadline = System.currentTimeMillis() + 15000;
        while ((evidenceReport() == null || malware.isEmpty()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Findings reported by the engine:");
        // The list is walked while holding its own monitor, so code that synchronizes on the same
        // list cannot change it during the walk.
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
        System.out.println("Malware reported on the channel: " + malware);
        assertFalse(session.findings.isEmpty());
        assertFalse(malware.isEmpty());
        assertFalse(session.results.isEmpty());
        // The installer check's evidence: the flagged name's position in the rules, under the check's key.
        String evidence = evidenceReport();
        // The pattern needs the check's key followed by a quoted value beginning with 0, and the
        // key's prefix again later in the record.
        assertTrue(evidence, evidence.matches(".*D615F6E5BAD1DCB49F55BD72A672DBDF674D9C095FCA99DFD6AF5A\":\"0.*D615F6E5BAD1DC.*"));

        // A rotation keeps the one engine, and one recording event counts once.
        Ref registered = ComponentRegistry.instance;
        // recreate destroys and rebuilds the activity as a configuration change does; the registry
        // entry and the engine must be the same objects afterwards.
        start.recreate();
        assertSame(registered, ComponentRegistry.instance);
        assertSame(activity.engine, start.get().engine);
        // The platform's recording callbacks are reached by reflection and notified once with
        // state 1, as a real recording change would be.
        Object recordingCallbacks = ReflectionHelpers.callStaticMethod(Class.forName("android.view.ScreenRecordingCallbacks"), "getInstance");
        ReflectionHelpers.callInstanceMethod(recordingCallbacks, "notifyCallbacks", ClassParameter.from(int.class, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one matching finding shows that the event was not counted by both the old and
        // the recreated activity.
        assertEquals(1, session.findings.stream().filter("C817E8F7BECDEB819D59A477A879F2"::equals).count());
    }

    /** The native record that holds the installer check's report, or null. */
    private static String evidenceReport() {
        synchronized (Natives.a.received) {
            // Takes the first field of each record and returns the first one that contains the
            // check's key, or null until that record has arrived.
            return Natives.a.received.stream().map(report -> report[0]).filter(json -> json.contains("D21AF9FBBFC6D790AC53A67CB363"))
                    .findFirst().orElse(null);
        }
    }
}
