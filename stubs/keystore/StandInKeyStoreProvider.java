// Stand-in for the platform key store provider, which the test host lacks; it keeps entries in memory.
package keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.*;
import java.security.cert.Certificate;
import java.util.*;

public final class StandInKeyStoreProvider extends Provider {
    /** The provider name exactly as the code compares it (hidden strings stay hidden). */
    public static final String NAME = "FA7FAB19C925886819D9ADB4F032E1";

    public StandInKeyStoreProvider() {
        super(NAME, "1", "in-memory key store");
        putService(new Service(this, "KeyStore", NAME, Spi.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) {
                return new Spi();
            }
        });
    }

    public static final class Spi extends KeyStoreSpi {
        private final Map<String, KeyStore.Entry> entries = new HashMap<>();

        @Override public KeyStore.Entry engineGetEntry(String a, KeyStore.ProtectionParameter p) { return entries.get(a); }
        @Override public void engineSetEntry(String a, KeyStore.Entry e, KeyStore.ProtectionParameter p) { entries.put(a, e); }
        @Override public boolean engineEntryInstanceOf(String a, Class<? extends KeyStore.Entry> c) { return c.isInstance(entries.get(a)); }
        @Override public Key engineGetKey(String a, char[] p) { KeyStore.Entry e = entries.get(a); return e instanceof KeyStore.SecretKeyEntry ? ((KeyStore.SecretKeyEntry) e).getSecretKey() : null; }
        @Override public Certificate[] engineGetCertificateChain(String a) { return null; }
        @Override public Certificate engineGetCertificate(String a) { KeyStore.Entry e = entries.get(a); return e instanceof KeyStore.TrustedCertificateEntry ? ((KeyStore.TrustedCertificateEntry) e).getTrustedCertificate() : null; }
        @Override public Date engineGetCreationDate(String a) { return entries.containsKey(a) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String a, Certificate c) { entries.put(a, new KeyStore.TrustedCertificateEntry(c)); }
        @Override public void engineDeleteEntry(String a) { entries.remove(a); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(entries.keySet()); }
        @Override public boolean engineContainsAlias(String a) { return entries.containsKey(a); }
        @Override public int engineSize() { return entries.size(); }
        @Override public boolean engineIsKeyEntry(String a) { return entries.get(a) instanceof KeyStore.SecretKeyEntry; }
        @Override public boolean engineIsCertificateEntry(String a) { return entries.get(a) instanceof KeyStore.TrustedCertificateEntry; }
        @Override public String engineGetCertificateAlias(Certificate c) { return null; }
        @Override public void engineStore(OutputStream s, char[] p) { }
        @Override public void engineLoad(InputStream s, char[] p) { }
    }
}
