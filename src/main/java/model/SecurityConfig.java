package model;

/** The app's security configuration. */
public class SecurityConfig {
    /** Whether the engine starts active. */
    public boolean enabled;
    /** The configured label that the app info carries. */
    public String label;
}
