package app.security2;

/**
 * Installed-package rules: hints are the allowed installers, excludes the package names that are
 * flagged at once, includes the APK hashes that are flagged, patterns the permission groups that
 * flag a package holding all of one group.
 */
public final class SignatureConfig {
    public final String[] hints;
    public final String[] excludes;
    public final String[] includes;
    public final String[][] patterns;

    public SignatureConfig(String[] hints, String[] excludes, String[] includes, String[][] patterns) {
        this.hints = hints;
        this.excludes = excludes;
        this.includes = includes;
        this.patterns = patterns;
    }
}
