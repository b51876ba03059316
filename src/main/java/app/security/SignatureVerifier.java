/*
 * Checks that the running app is signed by certificates whose encoded digests appear in
 * allowedHashes, and reports the outcome. Each signature is digested, Base64-encoded and compared
 * as a string; on a mismatch the hashes and the parsed certificates are reported, and on a failure
 * an error message is reported under a fixed key. checkSigningInfo uses SigningInfo and requires
 * every signer to match when there are several, but any certificate in the signing history
 * otherwise. checkLegacySignatures requires every entry of the older signatures array to match.
 * execute runs the check through a CheckTask, then reports the CheckResult and stores or
 * dispatches it according to its flags.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import app.platform.Flags;
import app.platform.PlatformHandler;
import app.platform.Ref;
import app.platform.VerifierBase;
import app.device.Helpers;
import app.security2.RandomSource;
import settings.SignatureSettings;
import app.tasks.CheckTask;
import codec.StringCodec;

public final class SignatureVerifier extends VerifierBase {
    public final SignatureSettings settings;
    public final Ref session;
    /**
     * Holds the accepted encoded hashes, read as a String array from values on every comparison.
     */
    public final AllowedHashes allowedHashes;
    public final Flags reporter;

    public SignatureVerifier(Flags flags, SignatureSettings settings, Ref session, AllowedHashes allowedHashes, Flags reporter) {
        super(flags);
        this.settings = settings;
        this.session = session;
        this.allowedHashes = allowedHashes;
        this.reporter = reporter;
    }

    static {
        Helpers.decodeAndDrop("CF15F7E2BED1", "DABDBD8309654EB4761976F1");
    }

    public static String encodeSignatureHash(Signature signature) throws SignatureHashException {
        // NO_WRAP keeps the Base64 text free of line breaks, so the string comparison covers the
        // whole value.
        byte[] hash = sha256(signature.toByteArray());
        String encoded = Base64.encodeToString(hash, Base64.NO_WRAP);
        // Overwrite the raw digest once it has been encoded
        if (hash != null) {
            // The returned string is not affected, because it was encoded before the digest bytes
            // were replaced.
            RandomSource.random.nextBytes(hash);
        } else {
            Random random = RandomSource.random;
        }
        return encoded;
    }

    public static byte[] sha256(byte[] data) throws SignatureHashException {
        try {
            return MessageDigest.getInstance(StringCodec.decode(StringCodec.parse("E83CDBBFE9968F"))).digest(data);
        } catch (NoSuchAlgorithmException e) {
            // A missing digest algorithm becomes a SignatureHashException with code -8884, which
            // each caller reports and treats as a failed check.
            throw new SignatureHashException(-8884, e, StringCodec.decode(StringCodec.parse("FE06E8FDA983CE8C975AB333A976E6D66346B9455AC886D291")));
        }
    }

    /**
     * Keeps the order of the signatures; the first hashing failure aborts the whole list.
     */
    public static ArrayList hashSignatures(Signature[] signatures) throws SignatureHashException {
        ArrayList hashes = new ArrayList();
        for (Signature signature : signatures) {
            hashes.add(encodeSignatureHash(signature));
        }
        return hashes;
    }

    public final void reportUntrustedSignatures(String packageSuffix, Signature[] signatures, ArrayList receivedHashes) {
        try {
            // Hashes are reported before the certificates are parsed, so they are sent even if
            // parsing fails; packageSuffix tells which signature source the report came from.
            report(StringCodec.decode(StringCodec.parse("D21AECF3B7CADDB79751B872B562E7DB4E41B9004DDDBEDACCA8")).concat(packageSuffix), receivedHashes);
            ArrayList certificates = new ArrayList();
            for (Signature signature : signatures) {
                // A signature that does not parse as a certificate throws, and the catch reports
                // only the exception message.
                certificates.add((X509Certificate) CertificateFactory.getInstance(StringCodec.decode(StringCodec.parse("E341AAAB"))).generateCertificate(new ByteArrayInputStream(signature.toByteArray())));
            }
            report(StringCodec.decode(StringCodec.parse("D21AECF3B7CADDA79B44A27AA77EF6DF7E4D970B58C6BEDACCA8")) + packageSuffix, certificates);
        } catch (Exception e) {
            report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1827FF0DD616DAC1751DB")), e.getMessage());
        }
    }

    /**
     * True only when every hash appears in allowedHashes.values; for example, hashes [h1, h2] with
     * allowed [h1] fail at h2. An empty list passes, so callers reject empty signature arrays
     * first.
     */
    public final boolean allHashesAllowed(ArrayList hashes) {
        Iterator it = hashes.iterator();
        while (it.hasNext()) {
            String hash = (String) it.next();
            boolean allowed = false;
            for (String allowedHash : (String[]) this.allowedHashes.values) {
                if (hash.equals(allowedHash)) {
                    allowed = true;
                }
            }
            if (!allowed) {
                return false;
            }
        }
        return true;
    }

    public final boolean checkSigningInfo(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // GET_SIGNING_CERTIFICATES fills signingInfo; an unknown package name throws
        // NameNotFoundException, which reaches the caller.
        SigningInfo signingInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        Signature[] signatures;
        // With several signers, every signer must be allowed, and the certificate history is not
        // consulted on this path.
        if (signingInfo.hasMultipleSigners()) {
            signatures = signingInfo.getApkContentsSigners();
            if (signatures == null || signatures.length == 0) {
                report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1827FF0DD616DAC1751DB")), StringCodec.decode(StringCodec.parse("EE1AFBF0B7C699909116A476B565FCDB7C4DFE084BC586DACFB04B419435E2CBDE06E9BC")));
                return false;
            }
            try {
                ArrayList hashes = hashSignatures(signatures);
                if (allHashesAllowed(hashes)) {
                    return true;
                }
                // This encoded suffix differs from the one on the history path, which keeps the
                // two report keys apart.
                reportUntrustedSignatures(StringCodec.decode(StringCodec.parse("8A")), signatures, hashes);
                return false;
            } catch (SignatureHashException e) {
                report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1827FF0DD616DAC1751DB")), e.getMessage());
                return false;
            }
        }
        // With a single signer, the certificate rotation history is checked instead of the current
        // signers.
        signatures = signingInfo.getSigningCertificateHistory();
        if (signatures == null || signatures.length == 0) {
            report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1827FF0DD616DAC1751DB")), StringCodec.decode(StringCodec.parse("EE1AFBF0B7C699909116A476B565FCDB7C4DFE065BDB86DAD9B54D009339A5CDD207EEFDA9DA97")));
            return false;
        }
        try {
            ArrayList hashes = hashSignatures(signatures);
            // Any certificate from the signing history is enough to pass
            Iterator it = hashes.iterator();
            while (it.hasNext()) {
                String hash = (String) it.next();
                for (String allowedHash : (String[]) this.allowedHashes.values) {
                    if (hash.equals(allowedHash)) {
                        return true;
                    }
                }
            }
            reportUntrustedSignatures(StringCodec.decode(StringCodec.parse("89")), signatures, hashes);
            return false;
        } catch (SignatureHashException e) {
            report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1827FF0DD616DAC1751DB")), e.getMessage());
            return false;
        }
    }

    public final boolean checkLegacySignatures(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // GET_SIGNATURES returns the older signatures array, and every entry in it must be
        // allowed.
        Signature[] signatures = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        if (signatures == null || signatures.length == 0) {
            report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1827FF0DD616DAC1751DB")), StringCodec.decode(StringCodec.parse("EE1AFBF0B7C699909116A476B565FCDB7C4DFE1657CE9CD2CBA95C04C9")));
            return false;
        }
        try {
            ArrayList hashes = hashSignatures(signatures);
            if (allHashesAllowed(hashes)) {
                return true;
            }
            reportUntrustedSignatures(StringCodec.decode(StringCodec.parse("")), signatures, hashes);
            return false;
        } catch (SignatureHashException e) {
            report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1827FF0DD616DAC1751DB")), e.getMessage());
            return false;
        }
    }

    @Override
    public final void execute(Context context) {
        // The CheckTask arguments are passed as given; the returned CheckResult drives the
        // reporting, storing and dispatch below.
        CheckResult checkResult = VerifierBase.run(new CheckTask(5, this, context));
        Ref ref = this.session;
        VerifierBase.schedule(16, ref.queue);
        PlatformHandler platformHandler = ref.handler;
        platformHandler.codeWhenInactive();
        report(StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1")), checkResult);
        // Storing and dispatching are independent, so a result can trigger both, either one, or
        // neither.
        if (checkResult.shouldStore()) {
            String name = StringCodec.decode(StringCodec.parse("DABDBD8309654EB4761976F1"));
            store(platformHandler.codeWhenInactive(), name);
        }
        if (checkResult.shouldNotify()) {
            Helpers.dispatch("CF15F7E2BED1", ref, platformHandler.codeWhenInactive());
        }
    }

    @Override
    public final boolean isSkipped() {
        // The verifier is skipped exactly when VerifierBase.shouldRun rejects the handler's
        // current code.
        return !VerifierBase.shouldRun(this.session.handler.codeWhenInactive());
    }
}
