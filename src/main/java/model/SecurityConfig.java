package model;

import app.security2.SignatureConfig;

/** The app's security configuration. */
public class SecurityConfig {
    /** Whether the engine starts active. */
    public boolean enabled;
    /** The configured label that the app info carries. */
    public String label;
    /** Base64 SHA-256 hashes of the signing certificates the app may carry. */
    public String[] signingHashes;
    /** The team id that threat reports carry. */
    public String teamId;
    /** The installer allowlist and malware rules for the installed-package scan. */
    public SignatureConfig packageRules;
}
