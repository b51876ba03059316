package app.security;

/**
 * The outcomes that the checks store in SignatureSettings.
 */
public enum PrefKey {
    DEVICE_SECURE,
    LOCK_FLAG,
    CONFIG_STATE
}
