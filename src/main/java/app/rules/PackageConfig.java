package app.rules;

import app.security2.SignatureConfig;

/**
 * The installer allowlist and malware rules that InstallerSourceCheck and its scanner apply.
 */
public final class PackageConfig {
    public final SignatureConfig config;

    public PackageConfig(SignatureConfig config) {
        this.config = config;
    }
}
