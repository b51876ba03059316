/*
 * Tests storage and record types in app.security. These cover device identity collection through
 * DispatchTask, key-value and preference stores, the install id, record field masks, and JSON
 * output for reports, certificates and signed payloads. They also cover secret keys held in a key
 * store. The asynchronous tasks hand results back through a KeyAliasConfig and count down a
 * CountDownLatch, so tests wait on the latch before reading any result.
 */
package app.security;

import static org.junit.Assert.*;

import android.content.*;
import android.provider.Settings;
import android.util.Base64;

import app.dispatch.DispatchTask;
import config.KeyAliasConfig;
import model.DeviceIds;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.*;
import java.security.cert.*;
import javax.crypto.spec.SecretKeySpec;
import keystore.StandInKeyStoreProvider;
import java.util.*;
import java.util.concurrent.*;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class StorageAndRecordsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs the kind-12 task with a one-count latch and a single-thread executor, then waits up to
     * five seconds. By then the task must have counted down the latch, shut the executor down and
     * set a collector, with the DeviceIds left in the config's primary field.
     */
    private DeviceIds collect(String androidId) throws Exception {
        // ANDROID_ID is written before the task runs because the chosen primary id is read from
        // it.
        Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        ExecutorService exec = Executors.newSingleThreadExecutor();
        KeyAliasConfig cfg = new KeyAliasConfig(null, null, new CountDownLatch(1), null, exec);
        new DispatchTask(12, ctx, cfg).run();
        assertTrue(((CountDownLatch) cfg.secondary).await(5, TimeUnit.SECONDS));
        assertTrue(exec.isShutdown());
        assertNotNull(cfg.collector);
        return (DeviceIds) cfg.primary;
    }

    @Test
    public void deviceIdentityPicksPrimaryThenSecondary() throws Exception {
        DeviceIds ids = collect("abc");
        // A non-empty Android id is chosen, prefixed with "primary:", and the install id is kept
        // as the fallback.
        assertEquals("primary:abc", ids.chosen);
        assertEquals("abc", ids.primary);
        assertEquals(new InstallIdProvider(ctx).installId, ids.fallback);
        // An empty Android id sends the choice to the secondary source.
        DeviceIds noPrimary = collect("");
        assertTrue(noPrimary.chosen, noPrimary.chosen.startsWith("secondary:"));
    }

    @Test
    public void failedCollectionReleasesEveryWaiterAndShutsDown() {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        CountDownLatch latch = new CountDownLatch(3);
        KeyAliasConfig cfg = new KeyAliasConfig(null, null, latch, null, exec);
        // A ContextWrapper over null makes collection fail. Even so, the latch started at 3 must
        // reach 0 so every waiter is released, the executor must shut down, and no ids are left in
        // primary.
        new DispatchTask(12, new ContextWrapper(null), cfg).run();
        assertEquals(0, latch.getCount());
        assertTrue(exec.isShutdown());
        assertNull(cfg.primary);
    }

    @Test
    public void kind17StoresTheValueThenCountsDown() {
        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        CountDownLatch latch = new CountDownLatch(1);
        // Kind 17 writes a UUID string into the ref before counting down. So the latch reaching 0
        // means the element is already set.
        new DispatchTask(17, ref, latch).run();
        assertEquals(0, latch.getCount());
        assertNotNull(UUID.fromString((String) ref.element));
    }

    @Test
    public void kind13CommitsTheAlias() {
        SharedPreferences prefs = ctx.getSharedPreferences("s3", Context.MODE_PRIVATE);
        // Kind 13 commits the alias through the KeyValueStore, so it is visible in the preferences
        // as soon as run returns.
        new DispatchTask(13, new KeyValueStore(prefs), "alias1").run();
        assertEquals("alias1", prefs.getString("DE0CFFF1AED7D08B9065A272B572", null));
    }

    @Test
    public void installIdIsOnePerStoreAndClearGivesANewOne() {
        InstallIdProvider first = new InstallIdProvider(ctx);
        // Two providers over the same context agree on the install id, so the id lives in storage
        // rather than in each instance.
        assertEquals(first.installId, new InstallIdProvider(ctx).installId);
        first.clear();
        // After clear, a newly built provider gets a different id.
        assertNotEquals(first.installId, new InstallIdProvider(ctx).installId);
    }

    @Test
    public void prefStoreReadsWrittenAndRawKeysAndClears() {
        PrefStore store = new PrefStore(ctx, "s3p", PrefStore.keys);
        assertNull(store.read("k"));
        store.write("k", "v");
        assertEquals("v", store.read("k"));
        assertTrue(store.contains("k"));
        // A value put straight into the underlying preferences, bypassing write, is still returned
        // by read, and clear removes it as well.
        store.prefs.edit().putString("raw", "r").commit();
        assertEquals("r", store.read("raw"));
        store.clear();
        assertNull(store.read("k"));
        assertNull(store.read("raw"));
    }

    @Test
    public void recordFieldsMaskAndCount() {
        // Mask 8 sets bit 3, which leaves the fourth field, u, null as url. Among the first eight
        // fields only t and d stay filled, so the count is 2, and the code c is kept but not
        // counted. Mask 255 clears all eight fields, giving 0. Mask 256 sets no bit among the
        // eight, so all eight count.
        RecordFields r = new RecordFields("t", null, null, "u", null, null, null, "d", "c", 8);
        assertNull(r.url);
        assertEquals("t", r.title);
        assertEquals("c", r.code);
        assertEquals(2, r.filledCount);
        assertEquals(0, new RecordFields("a", "b", "c", "d", "e", "f", "g", "h", "c", 255).filledCount);
        assertEquals(8, new RecordFields("a", "b", "c", "d", "e", "f", "g", "h", null, 256).filledCount);
    }

    @Test
    public void namedValuesEqualityWithNullArrays() {
        NamedValues a = new NamedValues("n", new String[]{"x"});
        assertEquals(a, new NamedValues("n", new String[]{"x"}));
        assertEquals(a.hashCode(), new NamedValues("n", new String[]{"x"}).hashCode());
        // A null array equals only another null array, in both directions. Its hash is 31 times
        // the name's hash, so the array adds 0.
        assertNotEquals(a, new NamedValues("n", null));
        assertNotEquals(new NamedValues("n", null), a);
        assertEquals(new NamedValues("n", null), new NamedValues("n", null));
        assertEquals(31 * "n".hashCode(), new NamedValues("n", null).hashCode());
        assertNotEquals(a, new NamedValues("m", new String[]{"x"}));
        // toString shows both the name and the array's contents, and prints null for a missing
        // array.
        assertTrue(a.toString().contains("n") && a.toString().contains("[x]"));
        assertTrue(new NamedValues("n", null).toString().contains("null"));
    }

    private ReportJson report(ArrayList items, ArrayList extra) {
        return new ReportJson(new AllowedHashes(new String[0], "team"), new settings.SignatureSettings(ctx, 0, true),
                "id1", items, extra, null, true);
    }

    @Test
    public void reportJsonNeedsItemsAndNestsThem() throws Exception {
        // toJson fails with JSONException when the item list is null.
        assertThrows(JSONException.class, () -> report(null, new ArrayList()).toJson());
        CheckCollector c = new CheckCollector();
        JsonSerializer ints = new JsonSerializer(new int[]{3, 1});
        c.collect(ints);
        // Collecting the same serializer twice leaves one item, so the collector keeps no
        // duplicates.
        c.collect(ints);
        assertEquals(1, c.items.size());
        // The set holds the filled collector, an empty one and null. Only one collector reaches
        // the output array.
        LinkedHashSet set = new LinkedHashSet(Arrays.asList(c, new CheckCollector(), null));
        JSONObject out = report(new ArrayList(List.of(new JsonSerializer(set))), null).toJson();
        assertEquals("team", out.get("teamId"));
        JSONObject rep = out.getJSONObject("D21AF9FBBFC6D790AC53A67CB363");
        assertEquals("id1", rep.get("CF0DEAF7"));
        assertFalse(rep.has("DD11FBE6AED1DCB09B45A27AAF70DCD96447AC005A"));
        JSONArray collectors = rep.getJSONObject("D21AFCFD").getJSONArray("D615F6E5BAD1DCB49F55BD72A672E6");
        assertEquals(1, collectors.length());
        // The int array is written as a JSON array in its original order, 3 then 1.
        assertEquals("[3,1]", collectors.getJSONObject(0).getJSONArray("D315E9D4BEC2CD918C538276B263FCD06D6CBF115F").toString());
    }

    private static X509Certificate cert() throws Exception {
        byte[] der = Base64.decode("MIIBLzCB1aADAgECAghPVYN9FUVJwzAKBggqhkjOPQQDAjAMMQowCAYDVQQDEwF0MB4XDTI2MTIxNjIwMDkzNFoXDTM2MTIxMzIwMDkzNFowDDEKMAgGA1UEAxMBdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABH0Dqy7ooe2IsxVR8FaEWd0MAL5eSQa0qhRhJ/+iL1EMWXQqw2PuSFuP1QXK1opkgXhuepxFivLhcxPz3vLPbaGjITAfMB0GA1UdDgQWBBS6gZFYCTlor6CvAWv3OFjVT3EAvDAKBggqhkjOPQQDAgNJADBGAiEA/OH0/wa+/dGv8ocZ9GqK2sk9XRBLKJtvc9+yEyLuyagCIQDrTvFvCk3+gNc9f74Sm6dqRAwf2hx4vMJkJ73zKVGRsw==", 0);
        // The fixed DER bytes are parsed with the standard X.509 CertificateFactory, giving the
        // JSON tests a real X509Certificate.
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    @Test
    public void certificateToJson() throws Exception {
        X509Certificate cert = cert();
        JSONObject j = CertificateInfo.toJson(cert);
        assertEquals("CN=t", j.get("C801F8F8BEC0CD"));
        // The serial number is stored as the certificate's own value, so equality is checked
        // against getSerialNumber.
        assertEquals(cert.getSerialNumber(), j.get("C811E8FBBACF"));
        assertEquals(0, j.getJSONArray("D207E9E7BED1F8888A53A47DA063FCC86F66BF085BDA").length());
        assertFalse(j.has("D207E9E7BED1F080"));
        assertEquals("8A8B", CertificateInfo.bitsToString(new boolean[]{true, false}));
        JSONObject entries = new JSONObject();
        new CertificateJsonEntry("cert", cert).writeTo(entries);
        // A null certificate writes nothing under its key.
        new CertificateJsonEntry("none", null).writeTo(entries);
        assertEquals("CN=t", entries.getJSONObject("cert").get("C801F8F8BEC0CD"));
        assertFalse(entries.has("none"));
        // A JsonFieldWriter with a null value removes a key that is already present, which is why
        // "cert" is gone afterwards.
        new JsonFieldWriter("cert", null).writeTo(entries);
        assertFalse(entries.has("cert"));
    }

    @Test
    public void signedPayloadRecordLeavesOutAMissingTimestamp() throws Exception {
        SignedPayloadRecord record = new SignedPayloadRecord();
        record.payload = new Payload() {
            @Override
            public String toString() {
                return "body";
            }
        };
        // With no timestamp set, the JSON holds only the payload's toString text under a single
        // key.
        assertEquals("{\"C800FBE6AED0\":\"body\"}", record.toJson().toString());
        record.timestamp = 7L;
        // Once set, the timestamp is written as a long.
        assertEquals(7L, record.toJson().get("CF1DF7F796D0"));
    }

    @Test
    public void assetExtractionDropsTheStaleCopyAndGivesNoPathWithoutTheAsset() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // A stale file is created at the extraction path first. Building an InstallIdProvider
        // deletes it and, with no asset to extract, leaves extractedPath null.
        File stale = new File(ctx.getFilesDir(), "CF17F8");
        assertTrue(stale.createNewFile());
        assertNull(new InstallIdProvider(ctx).storage.extractedPath);
        assertFalse(stale.exists());
    }

    @Test
    public void stringTablesLoad() throws Exception {
        for (String name : new String[]{"SecurityStrings", "LookupKeys", "NativeInitializer"}) {
            // Loading with initialize set to true runs each class's static initializer, so a table
            // that fails to build fails the test.
            Class.forName("app.security." + name, true, getClass().getClassLoader());
        }
    }

    /**
     * Returns 0 when getSecretKey succeeds, else the KeystoreException's code, so one assertion
     * covers both outcomes.
     */
    private static int code(SecretKeyManager m) {
        try {
            m.getSecretKey();
            return 0;
        } catch (KeystoreException e) {
            return e.code;
        }
    }

    @Test
    public void secretKeysAgainstTheStandInKeyStore() throws Exception {
        KeyStore ks = KeyStore.getInstance(StandInKeyStoreProvider.NAME, new StandInKeyStoreProvider());
        // Loading with null sets up an empty store from the provider.
        ks.load(null);
        KeyAliasConfig cfg = new KeyAliasConfig("k1", "AES", null, null, null);
        KeyStoreCheck check = new KeyStoreCheck(cfg, ks);
        SecretKeyManager plain = new SecretKeyManager(cfg, ks);
        assertFalse(check.hasKey());
        // With no entry under k1, hasKey is false and getSecretKey fails with code -7778.
        assertEquals(-7778, code(check));
        // A certificate entry under the alias does not count as a key, so both classes still give
        // -7778.
        ks.setEntry("k1", new KeyStore.TrustedCertificateEntry(cert()), null);
        assertFalse(check.hasKey());
        assertFalse(plain.keyExists());
        assertEquals(-7778, code(plain));
        // Once a secret key entry exists, hasKey is true, but getSecretKey through the check fails
        // with a different code, -7773.
        ks.setEntry("k1", new KeyStore.SecretKeyEntry(new SecretKeySpec(new byte[16], "AES")), null);
        assertTrue(check.hasKey());
        assertEquals(-7773, code(check));
        // createKey replaces the entry under k1 with a newly generated 16-byte key, unlike the one
        // set above.
        plain.createKey();
        byte[] made = ((KeyStore.SecretKeyEntry) ks.getEntry("k1", null)).getSecretKey().getEncoded();
        assertEquals(16, made.length);
        assertFalse(Arrays.equals(new byte[16], made));
        KeyStore other = KeyStore.getInstance("PKCS12");
        other.load(null);
        // A PKCS12 store is rejected in the constructor with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SecretKeyManager(cfg, other));
        // A check built with no config throws KeyStoreException from containsKeyEntry.
        assertThrows(KeyStoreException.class, () -> new KeyStoreCheck(null, ks).containsKeyEntry());
    }
}
