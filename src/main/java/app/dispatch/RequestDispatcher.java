/*
 * Bundles many unrelated callbacks into one class: it implements several single-method interfaces,
 * and the kind chosen at construction decides which branch each method takes and what type the one
 * payload is cast to. Besides plain hand-offs to static calls and playback listeners, it does real
 * work: turning microseconds into bounded audio frame indices, recording timed events against a
 * threshold, checking a stored value and a key store entry, checking a timestamp's age, and
 * posting a gzipped JSON batch over HTTP. A kind with no branch of its own falls into a method's
 * default branch.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;

import app.analytics.EventRecorder;
import app.analytics.EventTime;
import app.analytics.RecordedEvent;
import app.captions.CaptionGroup;
import app.collect.Tuples;
import app.encoding.EncodingException;
import app.engine.PlayerHolder;
import app.json.EncoderConfig;
import app.json.JsonEncoderContext;
import app.logging.EventLogger;
import app.pipeline.Transformer;
import app.platform.PackageScanTask;
import app.player.AudioFormatInfo;
import app.player.TimeScaler;
import app.playback.AllowedHashes;
import app.playback.MediaInfo;
import app.playback.PlaybackAttributes;
import app.playback.PlaybackError;
import app.playback.PlaybackListener;
import app.relay.EventForwarder;
import app.reports.BatchedRequest;
import app.reports.LogResponse;
import app.security.BooleanPair;
import app.security.CheckResult;
import app.security.KeyStoreHelper;
import app.security.KeyStoreVerifier;
import app.security.PrefStore;
import app.security.TimestampVerifier;
import app.serial.EncoderHolder;
import codec.StringCodec;
import app.tracks.TrackEntry;
import app.tracks.TrackSource;
import app.transport.SendRequest;
import app.transport.SendResponse;
import app.transport.TransportBackend;
import app.util.ListenerEvent;
import app.util.Preconditions;
import app.util.ValueConsumer;
import app.view.ConfigSource;
import app.view.RendererConfig;

import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.a0_2;
import com.adivery.sdk.a3_2;
import com.adivery.sdk.c3_2;
import com.adivery.sdk.d1_2$b;
import com.adivery.sdk.d1_2$b$a;
import com.adivery.sdk.f_2$a;
import com.adivery.sdk.f_2$a$b;
import com.adivery.sdk.g1_2;
import com.adivery.sdk.i1;
import com.adivery.sdk.i1$b;
import com.adivery.sdk.i1$b$a;
import com.adivery.sdk.i1$c;
import com.adivery.sdk.i1$c$a;
import com.adivery.sdk.i1$d;
import com.adivery.sdk.i1$d$a;
import com.adivery.sdk.i1$e;
import com.adivery.sdk.i1$e$a;
import com.adivery.sdk.i1$f;
import com.adivery.sdk.i1$f$a;
import com.adivery.sdk.j0_2;
import com.adivery.sdk.t0_2;
import com.adivery.sdk.t0_2$a;
import com.adivery.sdk.z2_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.PublicKey;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Instances never change after construction; every interface method reads the same payload and
 * kind, so a kind used with the wrong method makes the cast in the chosen branch fail with
 * ClassCastException.
 */
public final class RequestDispatcher implements a3_2,z2_2,c3_2,TimeScaler,PackageScanTask,Transformer,ListenerEvent,ValueConsumer {

    // kind selects how payload is cast and which call it is handed to
    public final Object payload;
    public final int kind;

    /**
     * General constructor; the caller's kind must match the payload type expected by whichever
     * branch will run.
     */
    public RequestDispatcher(Object target, int kind) {
        this.kind = kind;
        this.payload = target;
    }
/**
 * Fixes kind to 29, which no method lists, so invoke takes its default branch and stores hashes
 * into the RendererConfig it receives.
 */
public RequestDispatcher(ConfigSource source, AllowedHashes hashes) {
        this.kind = 29;
        this.payload = hashes;
    }


    /**
     * Fixes kind to 14 so run performs the key store check on verifier.
     */
    public RequestDispatcher(KeyStoreVerifier verifier, Context context) {
        this.kind = 14;
        this.payload = verifier;
    }

    @Override
    public java.lang.Object a_5(Object v) {
        switch (kind) {
            case 0: return a0_2.a((AdQueueEntry) payload, v);
            case 3: return g1_2.a_2.a((AdiveryCallback) payload, (Throwable) v);
            // Every kind other than 0 and 3, including unlisted ones, lands here with the payload
            // cast to AdLoaderEntry.
            default: return i1.a((AdLoaderEntry) payload, v);
        }
    }


    @Override
    public void invoke(Object p0) {
        switch (kind) {
            // Each listed kind hands the payload to the matching listener method of the argument.
            case 23: ((PlaybackListener) p0).onAttributesChanged((PlaybackAttributes) payload); break;
            case 24: ((PlaybackListener) p0).onCaptions((CaptionGroup) payload); break;
            case 22: ((PlaybackListener) p0).onInfoChanged((MediaInfo) payload); break;
            case 26: ((PlaybackListener) p0).onError((PlaybackError) payload); break;
            // Kind 25 reads the info out of the holder's state when the event runs, so the
            // listener sees the value current at that moment rather than at construction.
            case 25: ((PlaybackListener) p0).onInfoChanged(((PlayerHolder) payload).state.info); break;
            case 27: ((PlaybackListener) p0).onItemsChanged((List) payload); break;
            // Any unlisted kind, such as 29 from the hashes constructor, treats the argument as a
            // RendererConfig and overwrites its allowed hashes.
            default: ((RendererConfig) p0).allowedHashes = (AllowedHashes) payload; break;
        }
    }

    @Override
    public void a(Object p0) {
        // Kinds 1, 2 and 6 through 10 each forward payload and argument to their own static call;
        // any other kind goes to t0_2.a.
        switch (kind) {
            case 1: d1_2$b.b((d1_2$b$a) payload, p0); break;
            case 2: f_2$a.b((f_2$a$b) payload, p0); break;
            case 6: i1$b.a((i1$b$a) payload, p0); break;
            case 7: i1$c.a((i1$c$a) payload, p0); break;
            case 8: i1$d.a((i1$d$a) payload, p0); break;
            case 9: i1$e.a((i1$e$a) payload, p0); break;
            case 10: i1$f.a((i1$f$a) payload, p0); break;
            default: t0_2.a((t0_2$a) payload, p0); break;
        }
    }

    @Override
    public long scale(long timeUs) {
        AudioFormatInfo format = (AudioFormatInfo) payload;
        // Multiplies first, then divides, so integer division truncates the frame toward zero:
        // timeUs 500000 at 44100 Hz gives 22050000000 / 1000000 = 22050.
        long frame = ((timeUs * format.sampleRate) / 1000000L);
        long lastFrame = format.frameCount - 1L;
        // The bounds are 0 and frameCount - 1, the index of the last frame; a frame count of 0
        // makes the upper bound -1.
        return Preconditions.clamp(frame, 0L, lastFrame);
    }

    @Override
    public java.lang.Object apply(Object v) {
        // The entry is returned unchanged; the getClass call on payload only throws
        // NullPointerException when payload is null.
        TrackEntry entry = (TrackEntry) v;
        ((TrackSource)payload).getClass();
        return entry;
    }


    @Override
    public void accept(Object p0) {
        EventTime eventTime = (EventTime) p0;
        // Kind 18 records the event and may dispatch it; every other kind skips the block and
        // passes the event time to the EventForwarder payload.
        switch (kind) {
            case 18: {
                EventRecorder recorder = (EventRecorder) payload;
                    RecordedEvent event = new RecordedEvent(eventTime.timestampMs, Tuples.of(eventTime.context, eventTime.detail));
                    // Every event is stored in recorder.events first, whether or not it is
                    // dispatched below.
                    recorder.events.add(event);
                    long threshold = recorder.threshold;
                    // When the threshold holds this sentinel, Long.MIN_VALUE + 1, every event is
                    // dispatched regardless of its timestamp.
                    if (threshold == -9223372036854775807L) {
                        recorder.dispatch(event);
                        return;
                    }
                    long timestampMs = eventTime.timestampMs;
                    // Otherwise only events at or after the threshold are dispatched: with
                    // threshold 1000, an event at 1000 is dispatched and one at 999 is only
                    // recorded.
                    if (timestampMs >= threshold) {
                        recorder.dispatch(event);
                    }
                    return;
                }
    
        }
        ((EventForwarder) payload).forward(eventTime);
    }

    @Override
    public CheckResult run() {
        // Kind 14 checks the stored value and the key store entry; any other kind checks the age
        // of a timestamp.
        switch (kind) {
            case 14: {
                // compares the current value with the stored one, then checks the key store entry
                KeyStoreVerifier verifier = (KeyStoreVerifier) payload;
                String current = verifier.keyConfig.read();
                KeyStore.PrivateKeyEntry entry = null;
                KeyStoreHelper helper = verifier.keyStoreHelper;
                boolean changed;
                // A null current value skips the comparison and counts as unchanged.
                if (current != null) {
                    boolean known = helper.prefs.contains(StringCodec.decode(StringCodec.parse("D91DF4F6B2CDDEBB9F58B261AE7EF1E1634C")));
                    PrefStore prefs = helper.prefs;
                    // The first value seen is written to prefs and counts as unchanged; later
                    // calls compare against that stored copy and report when it differs.
                    if (known) {
                        String stored;
                        if (!prefs.contains(StringCodec.decode(StringCodec.parse("D91DF4F6B2CDDEBB9F58B261AE7EF1E1634C")))) {
                            stored = null;
                        } else {
                            stored = prefs.read(StringCodec.decode(StringCodec.parse("D91DF4F6B2CDDEBB9F58B261AE7EF1E1634C")));
                        }
                        // current is non-null here, so a missing stored value also counts as a
                        // change.
                        if (!current.equals(stored)) {
                            verifier.report(StringCodec.decode(StringCodec.parse("DF1DFED3B5C7CB8B97529F77827FF4D06D4D")),
                                    StringCodec.decode(StringCodec.parse("F418FEA8FB")) + stored + StringCodec.decode(StringCodec.parse("9754F4F7AC9999")) + current);
                            changed = true;
                        } else {
                            changed = false;
                        }
                    } else {
                        prefs.write(StringCodec.decode(StringCodec.parse("D91DF4F6B2CDDEBB9F58B261AE7EF1E1634C")), current);
                        changed = false;
                    }
                } else {
                    changed = false;
                }
                BooleanPair result;
                try {
                    KeyStore keyStore = KeyStore.getInstance(StringCodec.decode(StringCodec.parse("FA1AFEE0B4CADDAF9B4F8567AE65F0")));
                    // Loading with null initializes the store without reading from a stream.
                    keyStore.load(null);
                    PublicKey key = helper.loadPublicKey();
                    // When the helper has no public key, a new key pair is generated and both
                    // flags of the pair are false.
                    if (key == null) {
                        verifier.regenerateKeyPair(keyStore);
                        result = new BooleanPair(false, false);
                    } else if (!keyStore.containsAlias(StringCodec.decode(StringCodec.parse("EF15F6E1BEC0FB8D9052BF7DA6")))) {
                        // A public key without the matching alias is reported, the key pair is
                        // regenerated, and only the second flag is set.
                        verifier.report(StringCodec.decode(StringCodec.parse("DF1DFED9BEDAEA909144B350A976FBD96F")),
                                StringCodec.decode(StringCodec.parse("DA18F3F3A883D78B8A16B07CB479F1")));
                        verifier.regenerateKeyPair(keyStore);
                        result = new BooleanPair(false, true);
                    } else {
                        try {
                            KeyStore.Entry keyEntry = keyStore.getEntry(StringCodec.decode(StringCodec.parse("EF15F6E1BEC0FB8D9052BF7DA6")), null);
                            if (keyEntry instanceof KeyStore.PrivateKeyEntry) {
                                entry = (KeyStore.PrivateKeyEntry) keyEntry;
                            }
                        } catch (Exception ignored) {
                            // an unreadable entry is treated like a missing one
                        }
                        // A missing, unreadable or non-private entry regenerates the key pair just
                        // like a missing public key.
                        if (entry == null) {
                            verifier.regenerateKeyPair(keyStore);
                            result = new BooleanPair(false, false);
                        } else if (!KeyStoreVerifier.verifyRoundTrip(key, entry, UUID.randomUUID().toString())) {
                            // When the round trip over a random UUID string fails with an existing
                            // entry, it is reported and only the first flag is set, without
                            // regenerating.
                            verifier.report(StringCodec.decode(StringCodec.parse("DF1DFED9BEDAEA909144B350A976FBD96F")),
                                    StringCodec.decode(StringCodec.parse("D011E3E2BACACBC4935FA57EA063F6D6")));
                            result = new BooleanPair(true, false);
                        } else {
                            result = new BooleanPair(false, false);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while loading or checking the key store gives both flags false,
                    // which the result below turns into true.
                    result = new BooleanPair(false, false);
                }
                // Each part is inverted: an unchanged value gives true first, and each false flag
                // of the pair gives true; a missing public key with an unchanged value gives all
                // three true.
                return new CheckResult(!changed, !result.secure, !result.trusted);
            }
            default: {
                TimestampVerifier verifier = (TimestampVerifier) payload;
                long timestamp = verifier.timestamp;
                long currentTimeMillis = System.currentTimeMillis();
                boolean valid;
                // A timestamp in the future is logged but still counts as valid.
                if (timestamp > currentTimeMillis) {
                    EventLogger.report("F336", "EF1DF7F788DAD787DE5FA560B472BB9024");
                    valid = true;
                } else if (currentTimeMillis - timestamp > 10000L) {
                    verifier.report(StringCodec.decode(StringCodec.parse("D81BF7E2B4CDDC8A8A7EB372B363F7DB6B5C")),
                            StringCodec.decode(StringCodec.parse("F336C5DC94F7E6A2B1639857")));
                    valid = false;
                } else {
                    valid = true;
                }
                // Only the first flag varies for this kind; the other two are always true.
                return new CheckResult(valid, true, true);
            }
        }
    }


    /**
     * Posts the request's batched events as gzipped JSON and turns the HTTP outcome into a
     * SendResponse of status code, redirect URL and wait time. Connection failures become a
     * synthetic 500 and failures while writing the body a synthetic 400, while errors after the
     * body is sent, such as reading the status or parsing the reply, reach the caller as
     * IOException.
     */
    public SendResponse send(Object p0) throws java.io.IOException {
        switch (kind) {
            default: {
                SendRequest request = (SendRequest) p0;
                TransportBackend backend = (TransportBackend) payload;
                URL target = request.url;
                String tag = StringCodec.logTag("CctTransportBackend");
                if (Log.isLoggable(tag, Log.INFO)) {
                    Log.i(tag, String.format("Making request to: %s", target));
                }
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend instance.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.readTimeout);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here; 301, 302 and 307 are returned to the caller
                // with their Location below.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
                // The body is always gzipped, and the server may gzip its reply too, which is
                // handled when reading.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.apiKey;
                // The API key header is sent only when the request carries a key.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                try {
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        // The nested catch blocks below close each stream on failure and attach
                        // any close error to the original as suppressed, the same way
                        // try-with-resources does.
                        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                        try {
                            EncoderHolder holder = backend.encoder;
                            BatchedRequest events = request.events;

                            JsonEncoderContext encoder = new JsonEncoderContext(
                                    new BufferedWriter(new OutputStreamWriter(gzipOutputStream)),
                                    ((EncoderConfig) holder.config).typeEncoders,
                                    ((EncoderConfig) holder.config).valueEncoders,
                                    ((EncoderConfig) holder.config).defaultEncoder,
                                    ((EncoderConfig) holder.config).skipNulls
                            );

                            encoder.encode(events);

                            // Finish, then flush: flushing the BufferedWriter pushes buffered JSON
                            // into the gzip stream, and closing that stream afterwards writes its
                            // trailer; skipping either step would leave a truncated body.
                            encoder.finish();
                            encoder.writer.flush();
                        } catch (Throwable th) {
                            try {
                                gzipOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        gzipOutputStream.close();
                    } catch (Throwable th3) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable th4) {
                                th3.addSuppressed(th4);
                            }
                        }
                        throw th3;
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (ConnectException | UnknownHostException e) {
                    // ConnectException and UnknownHostException are IOExceptions, so this catch
                    // must come first to map them to 500 rather than 400.
                    StringCodec.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                    return new SendResponse(500, null, 0L);
                } catch (EncodingException | IOException e2) {
                    StringCodec.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                    return new SendResponse(400, null, 0L);
                }
                int responseCode = httpURLConnection.getResponseCode();
                String logger = StringCodec.logTag("CctTransportBackend");
                if (Log.isLoggable(logger, Log.INFO)) {
                    Log.i(logger, String.format("Status Code: %d", responseCode));
                }
                StringCodec.logValue("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                StringCodec.logValue("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                // For a redirect the Location header becomes the response URL; a missing header
                // makes the URL constructor throw.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new SendResponse(responseCode, new URL(headerField), 0L);
                }
                // Any other non-200 status is returned as it is, with no URL and zero wait.
                if (responseCode != 200) {
                    return new SendResponse(responseCode, null, 0L);
                }
                InputStream inputStream = httpURLConnection.getInputStream();
                SendResponse response;
                try {
                    // Only a reply marked gzip in Content-Encoding is unzipped; any other reply is
                    // read as is.
                    InputStream gZIPInputStream =
                            "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                    try {
                        // Only the wait time is kept from the parsed body.
                        long waitMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).waitMillis;
                        response = new SendResponse(responseCode, null, waitMillis);
                    } catch (Throwable th) {
                        if (gZIPInputStream != null) {
                            try {
                                gZIPInputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    if (gZIPInputStream != null) {
                        gZIPInputStream.close();
                    }
                } catch (Throwable th3) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                    }
                    throw th3;
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                return response;
            }
        }
    }

    @Override
    public java.lang.Object get() {
        switch (kind) {
            // Kind 4 goes to i1.a; every other kind passes the payload to j0_2.a.
            case 4: return i1.a((com.adivery.sdk.d_2.b_2) payload);
        }
        return j0_2.a((j0_2) payload);
    }

}
