/*
 * Drives PlatformHandler, whose role depends on the object and kind given to its constructor,
 * through platform channels on an in-memory Messenger. The call helper encodes a method call with
 * the JSON codec, sends it and returns the encoded reply, or "none" when nothing replies. The
 * handle helper installs a PlatformHandler around a Binding as a channel's handler. Further tests
 * cover text input restarts, the conversion of editable bounds to pixels, permission replies,
 * submenu hover timing on the main looper, and malware reports sent through a messaging API.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.*;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import api.ThreatApi;
import bridge.Binding;
import channels.*;
import common.ChannelHolder;
import detection.ThreatPlugin;
import io.flutter.plugin.editing.b_2;
import menu.*;
import messaging.*;
import model.SuspiciousApp;
import textinput.*;
import textprocessing.TextProcessor;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", shadows = PlatformChannelsTest.CountingInput.class)
public class PlatformChannelsTest {

    /**
     * Counts restartInput calls in a static field, so a test must reset it before counting.
     */
    @Implements(InputMethodManager.class)
    public static class CountingInput extends ShadowInputMethodManager {
        static int restarts;

        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final Messenger messenger = new Messenger();

    // A method call as the UI side sends it; its encoded reply, or "none".
    private Object call(String channel, String method, Object args) {
        // The array lets the callback write the reply; the helper relies on the reply arriving
        // before send returns.
        Object[] reply = {"none"};
        messenger.send(channel, JsonCodec.instance.encodeCall(new Call(method, args)), r -> reply[0] = r);
        return reply[0];
    }

    private void handle(String channel, Object delegate, int kind) {
        Binding binding = new Binding();
        binding.delegate = delegate;
        new Channel(messenger, channel, JsonCodec.instance).setHandler(new PlatformHandler(binding, kind));
    }

    @Test
    public void systemChannelsByKind() {
        // Kind 20 registers the scribe channel, which answers isFeatureAvailable with true and any
        // other method with a null reply.
        new PlatformHandler(messenger, 20);
        assertEquals("[true]", call("flutter/scribe", "Scribe.isFeatureAvailable", null));
        assertNull(call("flutter/scribe", "Scribe.other", null));
        // Kind 21 exposes its channel holder through target, and a message sent through it arrives
        // encoded as a one-element JSON list.
        ChannelHolder system = (ChannelHolder) new PlatformHandler(messenger, 21).target;
        List<Object> got = new ArrayList<>();
        messenger.setReceiver("flutter/system", (message, reply) -> got.add(message));
        system.send(Collections.singletonMap("type", "memoryPressure"), null);
        assertEquals(List.of("[{\"type\":\"memoryPressure\"}]"), got);
        new PlatformHandler(messenger, 5);
        assertEquals("[null]", call("flutter/navigation", "pushRoute", "/x"));
    }

    @Test
    public void localizationReplies() {
        // The delegate joins key and locale, so a missing locale shows as "null"; with no key the
        // reply is the error form [code, message, details].
        handle("loc", (Localization) (key, locale) -> key + "|" + locale, 17);
        Map<String, String> args = new HashMap<>(Map.of("key", "title"));
        assertEquals("[\"title|null\"]", call("loc", "Localization.getStringResource", args));
        args.put("locale", "fr");
        assertEquals("[\"title|fr\"]", call("loc", "Localization.getStringResource", args));
        assertEquals("[\"error\",\"No value for key\",null]", call("loc", "Localization.getStringResource", Map.of()));
        assertNull(call("loc", "Localization.other", args));
        // With a null delegate no reply is sent at all, so the helper returns "none".
        handle("loc", null, 17);
        assertEquals("none", call("loc", "Localization.getStringResource", args));
    }

    @Test
    public void processTextReplies() {
        // An exception thrown by processAction turns into an error reply that carries the
        // exception's message.
        handle("text", new TextProcessor() {
            public Map<String, String> queryActions() {
                return Map.of("upper", "Upper case");
            }

            public void processAction(String id, String text, boolean readOnly, CallResult result) {
                if (text.isEmpty()) {
                    throw new IllegalStateException("no text");
                }
                result.success(id + ":" + text.toUpperCase() + ":" + readOnly);
            }
        }, 18);
        assertEquals("[{\"upper\":\"Upper case\"}]", call("text", "ProcessText.queryTextActions", null));
        // The arguments are the action id, the text and the read-only flag, giving
        // "upper:AB:true".
        assertEquals("[\"upper:AB:true\"]", call("text", "ProcessText.processTextAction", List.of("upper", "ab", true)));
        assertEquals("[\"error\",\"no text\",null]", call("text", "ProcessText.processTextAction", List.of("upper", "", false)));
        assertNull(call("text", "ProcessText.other", null));
        handle("text", null, 18);
        assertEquals("none", call("text", "ProcessText.queryTextActions", null));
    }

    @Test
    public void textInputRestartsOnlyWhenComposingTextChanges() {
        b_2 plugin = new b_2(new View(app));
        PlatformHandler handler = new PlatformHandler(plugin, 0);
        EditingState old = plugin.h;
        InputConfig config = new InputConfig();
        config.autofill = new ChannelHolder(messenger, "autofill", null, null);
        config.autofill.payload = new EditState("seed", -1, -1);
        plugin.l = new Rect(1, 1, 2, 2);
        handler.setClient(7, config);
        assertEquals(7, plugin.e.id);
        assertSame(config.autofill.payload, plugin.h.state);
        assertNull(plugin.l);
        old.setState(null);
        assertEquals(0, plugin.g);

        // The static counter is reset because every earlier test also runs through the same
        // shadow.
        CountingInput.restarts = 0;
        // same composing text keeps the input; another text, length or none restarts; no range before keeps it
        String[] texts = {"ab", "xab", "ac", "abc", "z", "q"};
        int[][] ranges = {{0, 2}, {1, 3}, {0, 2}, {0, 3}, {-1, -1}, {0, 1}};
        // Trace: "ab" restarts once; "xab" with range 1 to 3 has the same composing text "ab", so
        // the count stays 1; "ac" differs and "abc" is longer, giving 2 and 3; "z" with no range
        // gives 4; "q" follows a state with no range, so the count stays 4.
        int[] expected = {1, 1, 2, 3, 4, 4};
        for (int i = 0; i < texts.length; i++) {
            handler.setEditingState(new EditState(texts[i], ranges[i][0], ranges[i][1]));
            assertEquals(texts[i], expected[i], CountingInput.restarts);
        }
        assertEquals(6, plugin.g);
    }

    @Test
    public void editableBoundsBecomePhysicalPixels() {
        b_2 plugin = new b_2(new View(app));
        PlatformHandler handler = new PlatformHandler(plugin, 0);
        // The matrix is column-major with a translation of (10.4, 5), and xhdpi scales by 2: left
        // 10.4 × 2 = 20.8 is floored to 20, right (10.4 + 39.8) × 2 = 100.4 is rounded up to 101,
        // top 10 and bottom 50.
        double[] affine = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.4, 5, 0, 1};
        handler.setEditableSizeAndTransform(39.8, 20, affine);
        assertEquals(new Rect(20, 10, 101, 50), plugin.l);
        // w = 0.025x + 2, so the corners map to (10,5), (20,3.33), (10,15) and (20,10); their
        // bounds times 2 are x 20 to 40 and y 6.67 to 30, and the top is floored to 6.
        double[] projective = {1, 0, 0, 0.025, 0, 1, 0, 0, 0, 0, 1, 0, 20, 10, 0, 2};
        handler.setEditableSizeAndTransform(40, 20, projective);
        assertEquals(new Rect(20, 6, 40, 30), plugin.l);
    }

    @Test
    public void permissionReplies() {
        // A call without arguments answers false; a call with arguments answers the
        // permissionRequestInProgress error.
        new Channel(messenger, "perm", JsonCodec.instance).setHandler((c, result) -> {
            if (c.arguments == null) {
                new PlatformHandler(result, 0).onResult(false);
            } else {
                new PlatformHandler(result, 0).onAlreadyRequesting();
            }
        });
        assertEquals("[false]", call("perm", "request", null));
        assertEquals("[\"permissionRequestInProgress\",\"Another permission request is already in progress\",null]",
                call("perm", "request", 1));
    }

    @Test
    public void hoverSwitchesSubmenuAfterDelay() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel root = new MenuModel(), open = new MenuModel(), share = new MenuModel(), sub = new MenuModel();
        // Three menus are stacked in order; the item belongs to root and opens sub.
        popup.show(root);
        popup.show(open);
        popup.show(share);
        MenuEntry item = new MenuEntry();
        item.enabled = true;
        item.subMenu = sub;
        PlatformHandler handler = new PlatformHandler(popup, 0);

        handler.onHoverEnter(root, item);
        handler.onHoverExit(root, item);
        handler.onHoverEnter(root, item);
        // Hovering an entry in another menu cancels the pending switch, so after 300 ms open is
        // still showing and sub is not.
        handler.onHoverEnter(new MenuModel(), item);
        idle(300);
        assertTrue(open.open && !sub.open);

        // The switch fires at 200 ms, not 199: the menus above root close and sub opens, leaving
        // root and sub.
        handler.onHoverEnter(root, item);
        idle(199);
        assertTrue(open.open);
        idle(1);
        // The submenu opened under the closed one closes with it.
        assertFalse(open.open || share.open);
        assertTrue(sub.open);
        assertEquals(2, popup.showingMenus.size());

        // A disabled item still closes the menus above root after the delay, but opens no submenu,
        // so only root is left.
        item.enabled = false;
        handler.onHoverEnter(root, item);
        idle(200);
        assertFalse(sub.open);
        assertEquals(1, popup.showingMenus.size());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SuspiciousApp app(String name, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nonLocalizedLabel = label;
        // Every app reports version 7, which shows in the report as the string "7".
        info.setLongVersionCode(7);
        return new SuspiciousApp(info, "malware");
    }

    @Test
    public void reportMalwareSendsOneMessageWithSuffixRule() {
        List<String> sent = new ArrayList<>();
        Messenger recording = new Messenger() {
            @Override
            public void send(String channel, Object message, Reply reply) {
                sent.add(channel + " " + message);
                super.send(channel, message, reply);
            }
        };
        // Only a.bad has install source info, so its entry carries "a.store" and b.bad's entry
        // carries null.
        shadowOf(app.getPackageManager()).setInstallSourceInfo("a.bad", "a.initiator", "a.store");
        ArrayList<SuspiciousApp> apps = new ArrayList<>(List.of(app("a.bad", "Bad"), app("b.bad", "Worse")));
        ThreatPlugin plugin = new ThreatPlugin();
        plugin.threatApi = new ThreatApi(recording, "x");
        PlatformHandler handler = new PlatformHandler(plugin, 0);
        handler.reportMalware(apps);
        // Without a context set on the plugin, reportMalware sends nothing.
        assertEquals(0, sent.size());

        plugin.context = app;
        handler.reportMalware(apps);
        String threats = " [[[[[\"a.bad\",null,\"Bad\",\"7\",\"a.store\"],\"malware\"],"
                + "[[\"b.bad\",null,\"Worse\",\"7\",null],\"malware\"]]]]";
        assertTrue(sent.get(0).endsWith(".onMalwareDetected.x" + threats));
        // The channel is the base name plus ".x"; dropping the threats text and those two
        // characters leaves base, which is the whole channel when the suffix is empty.
        String base = sent.get(0).substring(0, sent.get(0).length() - threats.length() - 2);
        plugin.threatApi = new ThreatApi(recording, "");
        List<Object> replies = new ArrayList<>(List.of(Arrays.asList("bad", "oops", null), Arrays.asList((Object) null)));
        // The first reply is an error list [code, message, details] and the second is a
        // one-element null list, meaning success.
        recording.setReceiver(base, (m, r) -> r.reply(ThreatApi.codec.encode(replies.remove(0))));
        handler.reportMalware(apps);
        handler.reportMalware(apps);
        assertEquals(List.of(base + threats, base + threats), sent.subList(1, 3));
        // Log 0 comes from the first report, which had no receiver; log 1 comes from the error
        // reply; the success reply logs nothing.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ReplyCallback");
        assertTrue(logs.get(0).msg.startsWith("channel-error"));
        assertEquals(2, logs.size());
        assertEquals("bad: oops", logs.get(1).msg);

        // With no API set, nothing is sent, so the count stays at 3.
        plugin.threatApi = null;
        handler.reportMalware(apps);
        assertEquals(3, sent.size());
    }
}
