package app.tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Map;

import app.platform.PackageScanTask;
import app.platform.VerifierBase;
import app.security.CheckResult;
import app.security.EvidenceCheck;
import app.security.SignatureVerifier;
import codec.StringCodec;

/**
 * One check's work. Kind 5 verifies the signing certificates; the other kinds look the check's key
 * up in the device evidence that the engine holds (its flags' value), where "true" is a finding.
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
                passed = Build.VERSION.SDK_INT >= 28 ? verifier.checkSigningInfo(context) : verifier.checkLegacySignatures(context);
            } catch (PackageManager.NameNotFoundException e) {
                verifier.report(StringCodec.decode(StringCodec.parse("DA468739E1B054DE4DE7A302827FF0DD616DAC1751DB")), e.getMessage());
                passed = false;
            }
            return new CheckResult(passed, true, true);
        }
        String key;
        switch (kind) {
            case 2:
                key = StringCodec.decode(StringCodec.fromHex("DA10F8D7B5C2DB889B52"));
                break;
            case 10:
                key = StringCodec.decode(StringCodec.fromHex("DF11ECDFB4C7DC"));
                break;
            default:
                key = ((EvidenceCheck) check).key;
                break;
        }
        Object evidence = check.flags.value;
        boolean found = evidence instanceof Map && "true".equals(((Map) evidence).get(key));
        return new CheckResult(!found, true, true);
    }
}
