/*
 * Tests RequestDispatcher, whose behaviour depends on the target object and kind passed to its
 * constructor. The send tests run a local HTTP server on a free port: the fields below set its
 * answer, and it keeps the last request body and headers for checking. Each send builds a fresh
 * backend that encodes a batch as a JSON object with one requests array. The remaining tests cover
 * playback callbacks chosen by kind, writing allowed hashes into a renderer config, turning
 * microseconds into a frame index, and recording events against a threshold.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.analytics.EventRecorder;
import app.analytics.EventTime;
import app.analytics.RecordedEvent;
import app.captions.CaptionGroup;
import app.engine.PlayerHolder;
import app.json.EncoderConfig;
import app.json.ObjectEncoder;
import app.player.AudioFormatInfo;
import app.playback.AllowedHashes;
import app.playback.MediaInfo;
import app.playback.PlaybackAttributes;
import app.playback.PlaybackError;
import app.playback.PlaybackListener;
import app.relay.EventForwarder;
import app.reports.BatchedRequest;
import app.serial.EncoderHolder;
import app.tracks.TrackEntry;
import app.tracks.TrackSource;
import app.transport.SendRequest;
import app.transport.SendResponse;
import app.transport.TransportBackend;
import app.view.ConfigSource;
import app.view.RendererConfig;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

    /**
     * Two events whose expected JSON form is [{"id":1},{"id":2}].
     */
    private static final List<?> EVENTS = List.of(Map.of("id", 1), Map.of("id", 2));

    // What the local server answers, and what it last received.
    private HttpServer server;
    /**
     * The fields are volatile because the server handler runs on the server's thread, while the
     * test sets and reads them on its own thread.
     */
    private volatile int status;
    private volatile String location;
    private volatile byte[] reply;
    private volatile boolean gzipReply;
    private volatile byte[] posted;
    private volatile Headers postedHeaders;

    @Before
    public void startServer() throws IOException {
        // Port 0 makes the system choose a free port, and url() reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", ex -> {
            postedHeaders = ex.getRequestHeaders();
            // The body is stored as sent, still gzip-compressed, so tests must gunzip it.
            posted = ex.getRequestBody().readAllBytes();
            if (location != null) {
                ex.getResponseHeaders().add("Location", location);
            }
            if (gzipReply) {
                ex.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            // A length of -1 sends headers with no body, which is what a null reply means;
            // otherwise the exact length is declared first.
            ex.sendResponseHeaders(status, reply == null ? -1 : reply.length);
            if (reply != null) {
                ex.getResponseBody().write(reply);
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private URL url() throws IOException {
        return new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/log");
    }

    // Sends the events through a backend that writes a batch as {"requests": [...]}.
    private static SendResponse send(URL url, String key, List<?> events) throws IOException {
        // Only BatchedRequest has an encoder, and it writes just the requests list; an event of a
        // type with no registered encoder makes encoding fail.
        ObjectEncoder batch = (v, c) -> c.add("requests", ((BatchedRequest) v).requests);
        EncoderConfig config = new EncoderConfig(Map.<Class<?>, ObjectEncoder>of(BatchedRequest.class, batch), Map.of(), null, false);
        TransportBackend backend = new TransportBackend(new EncoderHolder(config), 5000);
        // Each call builds a new dispatcher of kind 0 around the backend and sends one request to
        // the URL, with the key when it is not null.
        return new RequestDispatcher(backend, 0).send(new SendRequest(url, key, new BatchedRequest(events)));
    }

    private static String gunzip(byte[] data) throws IOException {
        return new String(new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes(), StandardCharsets.UTF_8);
    }

    private static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    @Test
    public void sendPostsTheEventsAsGzipJsonAndReadsTheWaitTime() throws Exception {
        status = 200;
        // The server replies 200 with a JSON body; send reads nextRequestWaitMillis into
        // waitMillis, giving 1500.
        reply = "{\"nextRequestWaitMillis\":1500}".getBytes(StandardCharsets.UTF_8);
        SendResponse response = send(url(), "key-1", EVENTS);

        assertEquals(200, response.status);
        assertNull(response.redirect);
        assertEquals(1500L, response.waitMillis);
        assertEquals("gzip", postedHeaders.getFirst("Content-Encoding"));
        assertEquals("{\"requests\":[{\"id\":1},{\"id\":2}]}", gunzip(posted));
        // The key's header name is not fixed here: it is found as the one header whose value is
        // exactly key-1, then reused below to check that it is absent.
        String keyHeader = postedHeaders.entrySet().stream()
                .filter(e -> e.getValue().equals(List.of("key-1"))).findFirst().get().getKey();

        // A gzip reply is unzipped; with no key the key header is left out.
        gzipReply = true;
        reply = gzip("{\"nextRequestWaitMillis\":20}");
        assertEquals(20L, send(url(), null, EVENTS).waitMillis);
        assertFalse(postedHeaders.containsKey(keyHeader));
    }

    @Test
    public void sendReturnsTheLocationOfARedirect() throws Exception {
        status = 302;
        // Port 9 is never contacted; the dispatcher only turns the Location header into a URL and
        // returns it.
        location = "http://127.0.0.1:9/next";
        SendResponse response = send(url(), null, EVENTS);
        assertEquals(302, response.status);
        assertEquals(location, response.redirect.toString());
        assertEquals(0L, response.waitMillis);
    }

    @Test
    public void sendFailsOnARedirectWithoutLocation() throws Exception {
        status = 302;
        // With no Location header the redirect URL cannot be built, so send throws
        // MalformedURLException instead of returning a response.
        assertThrows(MalformedURLException.class, () -> send(url(), null, EVENTS));
    }

    @Test
    public void sendReturnsAnyOtherStatusWithoutReadingTheBody() throws Exception {
        status = 404;
        // The body is not JSON, yet send returns normally with waitMillis 0, which shows the body
        // of a non-200, non-redirect reply is not parsed.
        reply = "not json".getBytes(StandardCharsets.UTF_8);
        SendResponse response = send(url(), null, EVENTS);
        assertEquals(404, response.status);
        assertNull(response.redirect);
        assertEquals(0L, response.waitMillis);
    }

    @Test
    public void sendGives500WhenNoConnectionOpens() throws Exception {
        int port;
        // Binding and then closing a socket gives a port with no listener, so the connection
        // attempt is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        // A failed connection is reported as status 500 rather than as an exception.
        assertEquals(500, send(new URL("http://127.0.0.1:" + port + "/log"), null, EVENTS).status);
    }

    @Test
    public void sendGives400WhenEncodingFailsAndPostsNothing() throws Exception {
        status = 200;
        // A plain Object has no encoder, so encoding fails before any connection and the server
        // never sees a body; posted stays null.
        SendResponse response = send(url(), null, List.of(new Object()));
        assertEquals(400, response.status);
        assertNull(posted);
    }

    // Records each callback as [name, value].
    private static final class Recorder implements PlaybackListener {
        final List<Object> calls = new ArrayList<>();

        public void onInfoChanged(MediaInfo info) { calls.add(Arrays.asList("info", info)); }
        public void onAttributesChanged(PlaybackAttributes a) { calls.add(Arrays.asList("attributes", a)); }
        public void onCaptions(CaptionGroup c) { calls.add(Arrays.asList("captions", c)); }
        public void onError(PlaybackError e) { calls.add(Arrays.asList("error", e)); }
        public void onItemsChanged(List items) { calls.add(Arrays.asList("items", items)); }
    }

    @Test
    public void invokeHandsEachKindsValueToItsCallback() {
        MediaInfo info = new MediaInfo();
        PlaybackAttributes attributes = new PlaybackAttributes();
        CaptionGroup captions = new CaptionGroup();
        PlaybackError error = new PlaybackError("failed");
        List<Object> items = List.of("a");
        PlayerHolder holder = new PlayerHolder(new PlayerHolder.State(new MediaInfo()));
        // Each case holds the kind, the value given to the constructor, the expected callback name
        // and the expected argument; kind 25 wraps a holder and reports its info, so its expected
        // argument is filled in below.
        Object[][] cases = {{22, info, "info", info}, {23, attributes, "attributes", attributes},
                {24, captions, "captions", captions}, {26, error, "error", error}, {27, items, "items", items},
                {25, holder, "info", null}};
        List<RequestDispatcher> events = new ArrayList<>();
        for (Object[] c : cases) {
            events.add(new RequestDispatcher(c[1], (Integer) c[0]));
        }
        // Kind 25 reads the holder's info when it is delivered.
        MediaInfo later = new MediaInfo();
        // The holder's state is replaced after the dispatcher was built, which shows kind 25 reads
        // the info when invoke runs.
        holder.state = new PlayerHolder.State(later);
        cases[5][3] = later;
        for (int i = 0; i < cases.length; i++) {
            Recorder listener = new Recorder();
            events.get(i).invoke(listener);
            assertEquals(List.of(Arrays.asList(cases[i][2], cases[i][3])), listener.calls);
        }
    }

    @Test
    public void invokeOfAnyOtherKindWritesTheAllowedHashesIntoTheRendererConfig() {
        AllowedHashes hashes = new AllowedHashes();
        RendererConfig config = new RendererConfig();
        // invoke stores the same hashes instance in the config, not a copy.
        new RequestDispatcher(new ConfigSource() { }, hashes).invoke(config);
        assertSame(hashes, config.allowedHashes);
    }

    @Test
    public void scaleTurnsMicrosecondsIntoAFrameIndexClampedToTheFrames() {
        // 500000 µs is 0.5 s, and 0.5 × 44100 Hz gives frame 22050, which is below the 100000
        // frame count.
        assertEquals(22050L, new RequestDispatcher(new AudioFormatInfo(44100, 100000), 0).scale(500000));
        RequestDispatcher shortStream = new RequestDispatcher(new AudioFormatInfo(44100, 1000), 0);
        // With only 1000 frames the same time is clamped to the last index, 999, and a negative
        // time is clamped to 0.
        assertEquals(999L, shortStream.scale(500000));
        assertEquals(0L, shortStream.scale(-1000000));
    }

    @Test
    public void applyReturnsTheEntry() {
        TrackEntry entry = new TrackEntry();
        // apply returns the very instance it was given.
        assertSame(entry, new RequestDispatcher(new TrackSource(), 0).apply(entry));
    }

    @Test
    public void acceptOfKind18RecordsAndDispatchesEveryEventWhileTheThresholdIsUnset() {
        List<Object> sunk = new ArrayList<>();
        EventRecorder recorder = new EventRecorder(sunk::add);
        // With no threshold set, even a timestamp of Long.MIN_VALUE is recorded with its context
        // and detail pair and also passed to the sink.
        new RequestDispatcher(recorder, 18).accept(new EventTime(Long.MIN_VALUE, "context", "detail"));

        RecordedEvent event = recorder.events.get(0);
        assertEquals(Long.MIN_VALUE, event.timestampMs);
        assertEquals("context", event.data.first);
        assertEquals("detail", event.data.second);
        assertEquals(List.of(event), sunk);
    }

    @Test
    public void acceptOfKind18DispatchesOnlyEventsAtOrAfterASetThreshold() {
        List<Object> sunk = new ArrayList<>();
        EventRecorder recorder = new EventRecorder(sunk::add);
        recorder.threshold = 100;
        RequestDispatcher dispatcher = new RequestDispatcher(recorder, 18);
        // 99 is below the threshold of 100, so it is recorded but not dispatched; 100 equals the
        // threshold, so it is both recorded and dispatched.
        dispatcher.accept(new EventTime(99, "a", "b"));
        dispatcher.accept(new EventTime(100, "a", "b"));

        assertEquals(2, recorder.events.size());
        assertEquals(List.of(recorder.events.get(1)), sunk);
    }

    @Test
    public void acceptOfAnyOtherKindForwardsTheEvent() {
        List<EventTime> forwarded = new ArrayList<>();
        EventTime time = new EventTime(1, "a", "b");
        // The cast gives the method reference a target type; kind 5 forwards the same EventTime
        // instance.
        new RequestDispatcher((EventForwarder) forwarded::add, 5).accept(time);
        assertEquals(List.of(time), forwarded);
    }
}
