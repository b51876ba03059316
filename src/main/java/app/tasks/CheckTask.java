package app.tasks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import java.io.File;
import java.util.Map;

import app.platform.PackageScanTask;
import app.platform.VerifierBase;
import app.security.CheckResult;
import app.security.EvidenceCheck;
import app.security.SignatureVerifier;
import codec.StringCodec;

/**
 * One check's work. Kind 5 verifies the signing certificates, kind 2 looks for root and kind 10 for
 * tampering on the device; the other kinds look the check's key up in the device evidence that the
 * engine holds (its flags' value), where "true" is a finding.
 */
public final class CheckTask implements PackageScanTask {
    public final int kind;
    public final VerifierBase check;
    public final Context context;

    public CheckTask(int kind, VerifierBase check, Context context) {
        this.kind = kind;
        this.check = check;
        this.context = context;
    }

    @Override
    public CheckResult run() {
        if (kind == 5) {
            SignatureVerifier verifier = (SignatureVerifier) check;
            boolean passed;
            try {
                // 28 is API level P, the first with SigningInfo.
                passed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? verifier.checkSigningInfo(context) : verifier.checkLegacySignatures(context);
            } catch (PackageManager.NameNotFoundException e) {
                verifier.report(StringCodec.decode(StringCodec.parse("DA468739E1B054DE4DE7A302827FF0DD616DAC1751DB")), e.getMessage());
                passed = false;
            }
            return new CheckResult(passed, true, true);
        }
        if (kind == 2) {
            // Root: a build signed with test keys, or an su binary in one of the usual folders.
            boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
            for (String folder : new String[]{"/system/bin", "/system/xbin", "/sbin", "/system/sbin", "/vendor/bin", "/su/bin"}) {
                rooted |= new File(folder, "su").exists();
            }
            return new CheckResult(!rooted, true, true);
        }
        if (kind == 10) {
            // Tamper: the app runs debuggable, or a debugger is attached.
            boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            return new CheckResult(!(debuggable || Debug.isDebuggerConnected()), true, true);
        }
        String key = ((EvidenceCheck) check).key;
        Object evidence = check.flags.value;
        boolean found = evidence instanceof Map && "true".equals(((Map) evidence).get(key));
        return new CheckResult(!found, true, true);
    }
}
