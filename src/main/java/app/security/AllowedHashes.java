package app.security;

/**
 * The engine's expected values, cast where used: values (String[] of allowed signing-certificate
 * hashes), identifier (the team id), child (the AllowedHashes that the signature checks compare
 * against), keyConfig (the key alias settings) and loader (the native side).
 */
public final class AllowedHashes {
    public final Object values;
    public final Object identifier;
    public Object child;
    public Object keyConfig;
    public Object loader;

    public AllowedHashes(String[] values, String identifier) {
        this.values = values;
        this.identifier = identifier;
    }
}
