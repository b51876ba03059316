package app.platform;

import app.security.CheckResult;

/**
 * One unit of check work; VerifierBase.run times it.
 */
public interface PackageScanTask {
    CheckResult run();
}
