package app.security2;

/**
 * Installed-package rules: hints are the allowed installers, excludes the package names that are
 * flagged at once, includes the APK hashes that are flagged.
 */
public final class SignatureConfig {
    public final String[] hints;
    public final String[] excludes;
    public final String[] includes;

    public SignatureConfig(String[] hints, String[] excludes, String[] includes) {
        this.hints = hints;
        this.excludes = excludes;
        this.includes = includes;
    }
}
