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

        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) { return entries.get(alias); }
        @Override public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection) { entries.put(alias, entry); }
        @Override public boolean engineEntryInstanceOf(String alias, Class<? extends KeyStore.Entry> type) { return type.isInstance(entries.get(alias)); }
        /**
         * Ignores the password and returns only secret keys, so a private-key entry gives null,
         * unlike KeyStore.getKey.
         */
        @Override public Key engineGetKey(String alias, char[] password) { KeyStore.Entry entry = entries.get(alias); return entry instanceof KeyStore.SecretKeyEntry ? ((KeyStore.SecretKeyEntry) entry).getSecretKey() : null; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { KeyStore.Entry entry = entries.get(alias); return entry instanceof KeyStore.TrustedCertificateEntry ? ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate() : null; }
        /**
         * Gives the time of this call, not when the entry was stored as KeyStore.getCreationDate
         * does.
         */
        @Override public Date engineGetCreationDate(String alias) { return entries.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate certificate) { entries.put(alias, new KeyStore.TrustedCertificateEntry(certificate)); }
        @Override public void engineDeleteEntry(String alias) { entries.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(entries.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return entries.containsKey(alias); }
        @Override public int engineSize() { return entries.size(); }
        /**
         * A private-key entry counts as neither key nor certificate here, though
         * KeyStore.isKeyEntry counts it.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return entries.get(alias) instanceof KeyStore.SecretKeyEntry; }
        @Override public boolean engineIsCertificateEntry(String alias) { return entries.get(alias) instanceof KeyStore.TrustedCertificateEntry; }
        @Override public String engineGetCertificateAlias(Certificate certificate) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }
}
